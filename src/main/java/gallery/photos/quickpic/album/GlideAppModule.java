/*
 * Configures Glide for the app; log level 6 is android.util.Log.ERROR, so Glide logs errors only.
 */
package gallery.photos.quickpic.album;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;

public final class GlideAppModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        Intrinsics.checkNotNullParameter(context, "context");
        builder.setLogLevel(6);
    }
}
