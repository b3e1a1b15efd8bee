package privacy;

import android.content.Context;

import app.callbacks.ItemWrapper;
import app.privacy.dialogs.MoveToPrivateDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The way into the private folder from a selection: the user confirms the move (with the
 * uninstall warning while no PIN is set), then onConfirmed runs.
 */
public final class PrivateAccess {
    private PrivateAccess() {
    }

    public static void requestAccess(Context context, Function0 onConfirmed) {
        MoveToPrivateDialog dialog = new MoveToPrivateDialog(context);
        // Index 0: ControlDialog.confirm calls the function with no argument.
        dialog.callback = new ItemWrapper((Lambda) onConfirmed, 0);
        dialog.show();
    }
}
