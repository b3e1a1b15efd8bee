package paging;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.guide.pager.GuideActivity;

import gallery.photos.quickpic.album.R;

/**
 * GuideActivity's page callback (kind 2): on each page the bottom bar keeps clear of the page's
 * texts, and the button reads Start on the last page, Next before it.
 */
public final class PageChangeHandler extends ViewPager2.OnPageChangeCallback {
    public final int kind;
    public final GuideActivity activity;

    public PageChangeHandler(int kind, GuideActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        if (activity.binding == null || activity.adapter == null) {
            return;
        }
        activity.updateBottomPadding();
        boolean last = position == activity.adapter.configs.size() - 1;
        guideconfig.ViewConfig config = activity.adapter.viewConfig;
        int text = last ? config.startTextRes : config.nextTextRes;
        ((AppCompatTextView) activity.binding.actionView).setText(text != 0 ? text : (last ? R.string.guide_start : R.string.guide_next));
    }
}
