/*
 * Routes clicks on a gallery detail bottom bar to the bar's callback, with one listener class
 * serving four buttons. The action number fixed at construction picks the button: 0 toggles the
 * bar's favorite state and reports the new value, 1 and 2 fire the second and third actions, and
 * any other number fires the fourth. Each click reads the bar's callback at that moment, so a
 * callback set after the listener was attached is still reached.
 */
package gallery;

import android.view.View;

import com.fenvaro.photos.gallery.common.lib.widget.GalleryDetailBottomControlBar;

import kotlin.jvm.internal.Intrinsics;

import callback.BottomBarCallback;

public final /* synthetic */ class BottomBarClickListener implements View.OnClickListener {
    /**
     * Fixed per instance; values above 2, and negative values, all land in the default branch.
     */
    public final /* synthetic */ int action;
    public final /* synthetic */ GalleryDetailBottomControlBar bar;

    public /* synthetic */ BottomBarClickListener(GalleryDetailBottomControlBar galleryDetailBottomControlBar, int i9) {
        this.action = i9;
        this.bar = galleryDetailBottomControlBar;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i10 = this.action;
        GalleryDetailBottomControlBar galleryDetailBottomControlBar = this.bar;
        switch (i10) {
            case 0:
                int i11 = GalleryDetailBottomControlBar.BASE_STYLE;
                Intrinsics.checkNotNullParameter(galleryDetailBottomControlBar, "this$0");
                // The toggle runs before the callback check, so the favorite state flips even when
                // no callback is set. The callback gets the already-flipped value: if mFavorited
                // was false, it becomes true and true is passed.
                galleryDetailBottomControlBar.setMFavorited(!galleryDetailBottomControlBar.mFavorited);
                BottomBarCallback mCallback = galleryDetailBottomControlBar.getMCallback();
                if (mCallback != null) {
                    mCallback.onFavoriteClick(galleryDetailBottomControlBar.mFavorited);
                    return;
                }
                return;
            case 1:
                int i12 = GalleryDetailBottomControlBar.BASE_STYLE;
                Intrinsics.checkNotNullParameter(galleryDetailBottomControlBar, "this$0");
                BottomBarCallback mCallback2 = galleryDetailBottomControlBar.getMCallback();
                if (mCallback2 != null) {
                    mCallback2.onSecondActionClick();
                    return;
                }
                return;
            case 2:
                int i13 = GalleryDetailBottomControlBar.BASE_STYLE;
                Intrinsics.checkNotNullParameter(galleryDetailBottomControlBar, "this$0");
                BottomBarCallback mCallback3 = galleryDetailBottomControlBar.getMCallback();
                if (mCallback3 != null) {
                    mCallback3.onThirdActionClick();
                    return;
                }
                return;
            default:
                int i14 = GalleryDetailBottomControlBar.BASE_STYLE;
                Intrinsics.checkNotNullParameter(galleryDetailBottomControlBar, "this$0");
                BottomBarCallback mCallback4 = galleryDetailBottomControlBar.getMCallback();
                if (mCallback4 != null) {
                    mCallback4.onFourthActionClick();
                    return;
                }
                return;
        }
    }
}
