package gallery.photos.quickpic.album;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.g_2;
import com.google.android.gms.internal.ads.y21;

public final class GlideAppModule extends y21 {
    @Override
    public void F0(Context context, g_2 builder) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Only this builder field changes; every other Glide default stays.
        builder.l = 6;
    }
}
