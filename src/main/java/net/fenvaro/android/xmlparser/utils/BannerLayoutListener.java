package net.fenvaro.android.xmlparser.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Keeps a collapsible banner's container in bounds: while the banner is expanded the container is
 * held at maxSize; once the banner has collapsed to bannerSize or less it wraps its content again.
 */
public final class BannerLayoutListener implements View.OnLayoutChangeListener {
    public final int maxSize;
    public final FrameLayout container;
    public final int bannerSize;

    public BannerLayoutListener(int maxSize, FrameLayout container, int bannerSize) {
        this.maxSize = maxSize;
        this.container = container;
        this.bannerSize = bannerSize;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        ViewGroup.LayoutParams params = container.getLayoutParams();
        if (params == null) {
            return;
        }
        int content = 0;
        for (int i = 0; i < container.getChildCount(); i++) {
            content = Math.max(content, container.getChildAt(i).getMeasuredHeight());
        }
        int height = params.height;
        if (bottom - top > maxSize) {
            height = maxSize;
        } else if (params.height == maxSize && content <= bannerSize) {
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if (height != params.height) {
            params.height = height;
            container.post(container::requestLayout);
        }
    }
}
