/*
 * Gives the grid cell size as screen size divided by span count, never dividing by more than
 * three.
 */
package timeline;

import app.video.view.SpanProvider;

public final class ColumnCountProvider implements SpanProvider
{
	public final HomeTimelineFragment fragment;
	
	public ColumnCountProvider(HomeTimelineFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public int getCellSize()
	{
		HomeTimelineFragment f = fragment;
		int spanCount = f.spanCount;
		// For example, with a screen size of 1080 and a span of 4, the cell is 360, not 270.
		if (spanCount >= 3) 
			return f.screenSize / 3;
		return f.screenSize / spanCount;
	}
}
