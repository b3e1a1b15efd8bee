/*
 * Activity result contract that starts the camera capture intent with an output Uri. It reports
 * the result code together with that same Uri.
 */
package takepicture;

import android.content.Intent;
import android.net.Uri;

import android.content.Context;

import androidx.activity.result.contract.ActivityResultContract;

import kotlin.jvm.internal.Intrinsics;

public final class TakePictureContract extends ActivityResultContract<Uri, TakePictureResult> {
    public Uri pendingUri;

    @Override
    public final Intent createIntent(Context context, Uri obj) {
        Uri uri = (Uri) obj;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "input");
        // parseResult ignores the returned intent and reads this field. So createIntent must run
        // first on the same instance, or the result's Uri is null.
        this.pendingUri = uri;
        Intent putExtra = new Intent("android.media.action.IMAGE_CAPTURE").putExtra("output", uri);
        Intrinsics.checkNotNullExpressionValue(putExtra, "putExtra(...)");
        return putExtra;
    }

    @Override
    public final TakePictureResult parseResult(int resultCode, Intent intent) {
        return new TakePictureResult(resultCode, this.pendingUri);
    }
}
