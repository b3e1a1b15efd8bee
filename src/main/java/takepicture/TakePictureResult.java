/*
 * Pairs an activity result code with the Uri the capture was asked to write to.
 */
package takepicture;

import android.net.Uri;

public final class TakePictureResult {
    public final int resultCode;
    public final Uri uri;

    public TakePictureResult(int resultCode, Uri uri) {
        this.resultCode = resultCode;
        this.uri = uri;
    }
}
