/*
 * A video known only by its file path: delete, getUri and getShareUri all work on the file and
 * never on a MediaStore row.
 */
package app.media.clean;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public final class LocalVideoFileItem extends VideoItem
{
    protected LocalVideoFileItem() {
        super((VideoItem) null);
    }

    public LocalVideoFileItem(final int id) {
        super(id);
    }

    @Override
    public final boolean delete(final ContentResolver resolver) {
        Intrinsics.checkNotNullParameter(resolver, "resolver");
        // The resolver is ignored. With no path the call fails, and a file that no longer exists
        // is reported as deleted.
        if (path != null) {
            final File photoFile = new File(path);
            if (photoFile.exists() && !photoFile.delete()) {
                Intrinsics.checkNotNullParameter("File.delete failed : " + path, "msg");
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public final Uri getUri() {
        Uri uri = null;
        if (path != null) {
            uri = Uri.fromFile(new File(path));
        }

        return uri;
    }

    @Override
    public final Uri getShareUri(final Context context) {
        Uri uri = null;
        if (path != null) {
            // The authority is the package name plus ".fileprovider"; a manifest provider must
            // declare it and cover this file, or getUriForFile throws.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        }

        return uri;
    }
}
