/*
 * Supplies the views for a ViewSwitcher. Each makeView call builds a new AppCompatImageView bound
 * to the held activity and sized to fill its parent.
 */
package promotion;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatImageView;

import net.fenvaro.android.xmlparser.activity.ExitRateActivity;

public final class ImageViewFactory implements ViewSwitcher.ViewFactory {
    public final ExitRateActivity activity;

    public ImageViewFactory(ExitRateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final View makeView() {
        int r0 = ExitRateActivity.r0;
        ExitRateActivity activity = this.activity;
        View view = new AppCompatImageView(activity, null);
        // -1 is MATCH_PARENT, used for both width and height.
        view.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        return view;
    }
}
