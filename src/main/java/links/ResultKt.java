package links;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public final class ResultKt {
    private ResultKt() {
    }

    /** Opens url in the browser (or the store app for a store link). */
    public static void openUrl(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Log.e("ResultKt", "openUrl: " + e);
        }
    }
}
