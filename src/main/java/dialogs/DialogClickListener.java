package dialogs;

import android.content.DialogInterface;

/**
 * A dialog button's click. Kind 0 (the video error dialog's OK) dismisses the dialog.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 0 && dialog != null) {
            dialog.dismiss();
        }
    }
}
