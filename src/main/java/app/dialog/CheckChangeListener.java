/*
 * Copies each check-state change of DeleteDialog's checkbox into DeleteDialog.checked, the value
 * DeleteDialog.confirm later passes to its callback.
 */
package app.dialog;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final DeleteDialog dialog;

    public CheckChangeListener(DeleteDialog deleteDialog) {
        this.dialog = deleteDialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        DeleteDialog deleteDialog = this.dialog;
        Intrinsics.checkNotNullParameter(deleteDialog, "this$0");
        deleteDialog.checked = z;
    }
}
