package timeline;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.TimeFragment;

import gallery.photos.quickpic.album.R;

/**
 * The memories strip as a screen of its own. With forCleanBottomMargin the list keeps room at its
 * end for a bar drawn over it; the Albums tab, which scrolls it inside its own list, turns that off.
 */
public final class TimeFragmentImpl extends TimeFragment {
    public boolean forCleanBottomMargin = true;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (forCleanBottomMargin) {
            RecyclerView list = getTimeRecyclerView();
            list.setClipToPadding(false);
            list.setPadding(list.getPaddingLeft(), list.getPaddingTop(), list.getPaddingRight(),
                    getResources().getDimensionPixelSize(R.dimen.album_margin_bottom));
        }
    }
}
