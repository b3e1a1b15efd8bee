/*
 * Fades the fragment's top bar in and its content background out as the app bar collapses. Both
 * alphas come from the remaining scroll distance relative to the top bar's height.
 */
package app.clean;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import kotlin.jvm.internal.Intrinsics;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final CleanFragment fragment;

    public AppBarOffsetListener(CleanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        int flag = CleanFragment.NONE;
        CleanFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        float totalHeight = 1.0F;
        // This is the remaining collapse distance: with a scroll range of 200 and an offset of
        // -50, it is 150.
        float body = (float)(appBarLayout.getTotalScrollRange() - Math.abs(offset));
        float percentage = totalHeight * body;
        View topBarLayout = fragment.mTopBarLayout;

        if (topBarLayout == null) {
            Intrinsics.throwUninitializedProperty("mTopBar");
            throw null;
        }

        float height = (float)topBarLayout.getHeight();
        // With a top bar 150 tall, 150 remaining gives ratio 1.0, so the bar is opaque and the
        // background alpha is 0. A fully collapsed bar gives ratio 0, so the bar is transparent
        // and the background alpha is 255.
        float ratio = percentage / height;
        View topBar = fragment.mTopBarLayout;

        if (topBar == null) {
            Intrinsics.throwUninitializedProperty("mTopBar");
            throw null;
        }

        topBar.setAlpha(ratio);
        View contentLayout = fragment.contentLayout;

        if (contentLayout == null) {
            Intrinsics.throwUninitializedProperty("mContent");
            throw null;
        }

        Drawable contentBackground = contentLayout.getBackground();
        int value = (int) ((1 - ratio) * 255);
        contentBackground.setAlpha(value);
    }
}
