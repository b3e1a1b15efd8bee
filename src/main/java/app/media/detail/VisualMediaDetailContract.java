/*
 * Activity-result contract that opens VisualMediaDetailActivity for a SharedDetailParameters
 * input. The media item and the name of the viewing mode travel as intent extras. parseResult
 * ignores the result code and data and always returns Unit.
 */
package app.media.detail;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import gallery.photos.quickpic.album.ui.detail.VisualMediaDetailActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class VisualMediaDetailContract extends ActivityResultContract {
    @Override
    public final Intent createIntent(Context context, Object input) {
        SharedDetailParameters parameter = (SharedDetailParameters) input;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(parameter, "input");
        // The mode is sent as its name string, so the receiving side has to map it back from that
        // name.
        Intent putExtra = new Intent(context, VisualMediaDetailActivity.class).putExtra("extra_shared_media_item", parameter.sharedMediaItem).putExtra("extra_viewing_mode", parameter.viewingMode.name());
        return putExtra;
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        return Unit.INSTANCE;
    }
}
