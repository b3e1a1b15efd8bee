package promotion.dialog;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * Fills the views of a promotion dialog (the coins dialog) once its layout is inflated; host is
 * the dialog, so a binder can dismiss it.
 */
public abstract class DialogBinder {
    public abstract void bind(DialogFragment host, View root);
}
