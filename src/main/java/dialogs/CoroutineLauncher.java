package dialogs;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.callbacks.ItemWrapper;
import app.dialog.DeleteDialog;
import app.dialog.InputDialog;
import app.media.clean.Album;
import app.media.clean.ListItem;
import app.media.clean.MediaItem;
import app.preload.RenameInputValidator;

import gallery.photos.quickpic.album.R;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * Opens the shared dialogs of the album, timeline and detail screens and hands their answer to the
 * screen's callback.
 */
public final class CoroutineLauncher {
    private CoroutineLauncher() {
    }

    /**
     * Asks to confirm a delete. With the box shown, callback receives whether "move to the recycle
     * bin" stayed checked; without it, true.
     */
    public static void showDeleteDialog(Context context, boolean withCheckBox, Function1 callback) {
        DeleteDialog dialog = new DeleteDialog(withCheckBox, context);
        // Index 4: DeleteDialog.confirm hands the box's state to the function.
        dialog.callback = new ItemWrapper((Lambda) callback, 4);
        dialog.show();
    }

    /**
     * Asks for a new name of an album or a media item, prefilled with the current one (a file's
     * extension is kept), and hands callback the new name and the new path in the same folder.
     */
    public static void showRenameDialog(Context context, ListItem item, Function2 callback) {
        String name;
        String path;
        Ref.ObjectRef extension = new Ref.ObjectRef();
        if (item instanceof Album) {
            name = ((Album) item).name;
            path = ((Album) item).path;
        } else {
            MediaItem mediaItem = (MediaItem) item;
            name = mediaItem.displayName != null ? mediaItem.displayName : new File(mediaItem.path).getName();
            path = mediaItem.path;
            int dot = name.lastIndexOf('.');
            if (dot > 0) {
                extension.element = name.substring(dot + 1);
                name = name.substring(0, dot);
            }
        }
        Ref.ObjectRef folder = new Ref.ObjectRef();
        folder.element = path != null ? new File(path).getParent() : null;
        InputDialog dialog = new InputDialog(context);
        dialog.setTitle(R.string.dialog_rename_title);
        if (name != null) {
            dialog.inputView.setText(name);
            dialog.inputView.setSelection(name.length());
        }
        dialog.listener = new RenameInputValidator(extension, folder, callback, context);
        dialog.show();
    }

    /** Builds a transaction with body and commits it; allowStateLoss commits even after onSaveInstanceState. */
    public static void commitTransaction(FragmentManager manager, boolean allowStateLoss, Function1 body) {
        FragmentTransaction transaction = manager.beginTransaction();
        body.invoke(transaction);
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    /** Hands each fragment the manager holds to action, e.g. to take back a child restored with the screen. */
    public static void runTransaction(FragmentManager manager, Function1 action) {
        for (Fragment fragment : manager.getFragments()) {
            action.invoke(fragment);
        }
    }
}
