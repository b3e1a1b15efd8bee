/*
 * Handles clicks on a ControlDialog's two buttons. Action 0, used for the cancel button, only
 * closes the dialog. Any other action, used for confirm, runs confirm() first and then closes.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonClickListener implements View.OnClickListener {
    public final int action;
    public final ControlDialog dialog;

    public ButtonClickListener(ControlDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        int i = this.action;
        ControlDialog controlDialog = this.dialog;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(controlDialog, "this$0");
                controlDialog.cancel();
                return;
            default:
                Intrinsics.checkNotNullParameter(controlDialog, "this$0");
                // confirm() runs before cancel(), so the callback fires while the dialog is still
                // open.
                controlDialog.confirm();
                controlDialog.cancel();
                return;
        }
    }
}
