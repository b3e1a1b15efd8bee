package app.dialog;

import android.widget.CompoundButton;

import app.util2.NullChecks;

/**
 * Mirrors the checkbox state into DeleteDialog.checked, which confirm() then passes to the
 * callback.
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final DeleteDialog dialog;

    public CheckChangeListener(DeleteDialog deleteDialog) {
        this.dialog = deleteDialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        DeleteDialog deleteDialog = this.dialog;
        NullChecks.checkNotNullParameter(deleteDialog, "this$0");
        deleteDialog.checked = z;
    }
}
