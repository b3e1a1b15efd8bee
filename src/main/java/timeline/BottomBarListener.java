/*
 * Keeps the selection bottom bar's menu state in step with the fragment's current selection. Only
 * onResult does work, so start, progress, success and finish events change nothing here.
 */
package timeline;

import app.binding.BottomBarBinding;

import app.callback2.BottomBarEvent;
import app.callback2.SuccessListener;

import com.fenvaro.photos.gallery.common.lib.widget.SelectBottomControlBar;

import app.viewbinding.BindingHolder;

import app.media.clean.MediaItem;
import app.media.clean.MediaItem2;

public final class BottomBarListener implements SuccessListener
{
	public final BindingHolder holder;
	public final HomeTimelineFragment fragment;
	
	public BottomBarListener(BindingHolder holder, HomeTimelineFragment fragment)
	{
		this.holder = holder;
		this.fragment = fragment;
	}

	@Override
	public void onStart()
	{

	}

	@Override
	public void onSuccess(MediaItem2 item, BottomBarEvent event)
	{

	}

	@Override
	public void onResult(MediaItem item, BottomBarEvent event)
	{
		// holder.bottomBar must be a BottomBarBinding and the selector a MultiSelector, or the casts
		// throw.
		SelectBottomControlBar bar = ((BottomBarBinding) holder.bottomBar).root;
		final int defaultMode = HomeTimelineFragment.DEFAULT_MODE;
		// The passed item and event are ignored: the menu state is rebuilt wholly from the
		// selector's selected items each time a result arrives.
		bar.updateMenuState(((MultiSelector) fragment.getSelectionViewModel().selector).getSelectedItems());
	}

	@Override
	public void onFinish()
	{

	}

	@Override
	public void onProgress(int progress, int total, BottomBarEvent event)
	{

	}
}
