/*
 * Validates a new file name typed into a dialog and, on submit, passes the finished name and its
 * full path to a two-argument listener. Both steps build the name the same way: the typed text,
 * plus a dot and baseName.element when that is set, joined to the normalized folderPath.element.
 * Validation shows a toast and rejects empty or blank text, or a name whose file already exists.
 */
package app.preload;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import files.FileNames;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Ref;

import app.listeners.InputCallback;

import kotlin.jvm.internal.Intrinsics;

import gallery.photos.quickpic.album.R;

import java.io.File;
import java.util.regex.Pattern;

public final class RenameInputValidator implements InputCallback {
    public final Ref.ObjectRef baseName;
    public final Ref.ObjectRef folderPath;
    public final Function2 dialogListener;
    public final Context context;

    public RenameInputValidator(Ref.ObjectRef ref, Ref.ObjectRef folderRef, Function2 function2, Context context) {
        this.baseName = ref;
        this.folderPath = folderRef;
        this.dialogListener = function2;
        this.context = context;
    }

    @Override
    public final boolean isValid(String text) {
        boolean isEmpty = TextUtils.isEmpty(text);
        boolean valid = false;
        Context context = this.context;
        if (!isEmpty) {
            // matches() needs the whole text to be whitespace, so only blank input is rejected
            // here, and " a" passes.
            Pattern compile = Pattern.compile("^\\s{1,}");
            Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
            if (!compile.matcher(text).matches()) {
                String str = text;
                Object extension = this.baseName.element;
                // baseName.element, when non-null, is appended after a dot. For example, "trip" with
                // "jpg" checks trip.jpg.
                if (extension != null) {
                    str = str + "." + extension;
                }
                Ref.ObjectRef ref = this.folderPath;
                Object folder = ref.element;
                if (folder != null) {
                    String path = FileNames.join(FileNames.normalizePath((String) folder, true), str);
                    if (new File(path).exists()) {
                        // Rejects a name whose file already exists; isValid only checks and
                        // creates nothing.
                        Toast.makeText(context, R.string.input_name_dialog_message_name_exists, 0).show();
                    } else {
                        valid = true;
                    }
                    return valid;
                }
                // With no folder set, the name is rejected without a toast.
                return false;
            }
        }
        // Reached for empty or whitespace-only text.
        Toast.makeText(context, R.string.simple_gallery_filename_cannot_be_empty, 0).show();
        return false;
    }

    @Override
    public final void submit(String str) {
        String fullName = str;
        Object extension = this.baseName.element;
        if (extension != null) {
            fullName = str + "." + extension;
        }
        String folder = (String) this.folderPath.element;
        // Without a folder the listener is not called, matching isValid's rejection.
        if (folder != null) {
            String path = FileNames.join(FileNames.normalizePath(folder, true), fullName);
            this.dialogListener.invoke(fullName, path);
        }
    }
}
