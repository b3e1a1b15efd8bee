/*
 * Turns a select bottom bar's delete control on or off when run. The mode fixed at construction
 * picks the target: modes 0 and 2 act on the bar's delete view, and mode 1 or any other value acts
 * on its delete layout. The stored flag is applied inverted, so the control ends up enabled only
 * when the flag is false.
 */
package gallery;

import android.view.View;

import com.fenvaro.photos.gallery.common.lib.widget.SelectBottomControlBar;

import kotlin.jvm.internal.Intrinsics;

public final /* synthetic */ class DeleteViewEnabler implements Runnable {
    public final /* synthetic */ boolean enabled;
    public final /* synthetic */ SelectBottomControlBar bar;
    public final /* synthetic */ int mode;

    /**
     * The int argument is the mode and the boolean is the flag, even though the fields are
     * assigned in a different order.
     */
    public /* synthetic */ DeleteViewEnabler(SelectBottomControlBar selectBottomControlBar, boolean z9, int i9) {
        this.mode = i9;
        this.bar = selectBottomControlBar;
        this.enabled = z9;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i9 = this.mode;
        boolean z9 = this.enabled;
        SelectBottomControlBar selectBottomControlBar = this.bar;
        // Modes 0 and 2 behave identically, as do 1 and the default; the pairs differ only in
        // which view they touch.
        switch (i9) {
            case 0:
                int i10 = SelectBottomControlBar.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(selectBottomControlBar, "this$0");
                View view = selectBottomControlBar.mDeleteView;
                if (view != null) {
                    // Inversion example: a flag of true disables the view, and a flag of false
                    // enables it.
                    view.setEnabled(!z9);
                    return;
                } else {
                    // A null field means the view was never assigned. This throws
                    // UninitializedPropertyAccessException naming the field, so the bar must have
                    // set up its delete views before this runs.
                    Intrinsics.throwUninitializedPropertyAccessException("mDeleteView");
                    throw null;
                }
            case 1:
                int i11 = SelectBottomControlBar.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(selectBottomControlBar, "this$0");
                View view2 = selectBottomControlBar.mDeleteLayout;
                if (view2 != null) {
                    view2.setEnabled(!z9);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mDeleteLayout");
                    throw null;
                }
            case 2:
                int i12 = SelectBottomControlBar.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(selectBottomControlBar, "this$0");
                View view3 = selectBottomControlBar.mDeleteView;
                if (view3 != null) {
                    view3.setEnabled(!z9);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mDeleteView");
                    throw null;
                }
            default:
                int i13 = SelectBottomControlBar.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(selectBottomControlBar, "this$0");
                View view4 = selectBottomControlBar.mDeleteLayout;
                if (view4 != null) {
                    view4.setEnabled(!z9);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mDeleteLayout");
                    throw null;
                }
        }
    }
}
