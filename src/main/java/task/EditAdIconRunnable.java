package task;

import android.view.View;

import app.ads.AdUtils;

import com.fenvaro.photos.gallery.simple.widget.DetailBottomControlBar;

/**
 * Posted on the edit button's ad badge of a detail bottom bar. Kind 1 shows the badge when the
 * edit goes to the external video editor (flag) and ads are not removed, and hides it otherwise.
 */
public final class EditAdIconRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public EditAdIconRunnable(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (kind == 1) {
            DetailBottomControlBar bar = (DetailBottomControlBar) target;
            bar.getMEditAdIcon().setVisibility(flag && !AdUtils.isAdFree() ? View.VISIBLE : View.GONE);
        }
    }
}
