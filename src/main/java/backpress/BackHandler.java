package backpress;

import androidx.activity.OnBackPressedCallback;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.guide.pager.GuideActivity;

/**
 * GuideActivity's back callback (kind 2): back turns to the previous page; on the first page it
 * leaves the guide, which shows again on the next start since it was not completed.
 */
public final class BackHandler extends OnBackPressedCallback {
    public final GuideActivity activity;
    public final int kind;

    public BackHandler(GuideActivity activity, int kind) {
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        ViewPager2 pager = activity.binding != null ? (ViewPager2) activity.binding.pagerView : null;
        if (pager != null && pager.getCurrentItem() > 0) {
            pager.setCurrentItem(pager.getCurrentItem() - 1);
        } else {
            activity.finish();
        }
    }
}
