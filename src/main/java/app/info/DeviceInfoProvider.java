/*
 * Component factory whose behaviour is chosen by an integer type. Type 0 reads one fact about the
 * app or device from the container's Context, picked by the extractor's kind, and pairs it with
 * the stored key in a LibraryVersion: the target SDK, the minimum SDK, a device form factor, or
 * the installer package. Any other type hands creation to a wrapped provider and records a system
 * trace section named by the key.
 */
package app.info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Trace;

import androidx.appcompat.widget.a4_2;

import com.google.firebase.FirebaseCommonRegistrar;

import components.ProviderWrapper;
import components.Provider2;

import functions.SwitchFunction;

public final class DeviceInfoProvider implements Provider2
{
    public final int type;
    public final String key;
    public final Object source;

    public DeviceInfoProvider(int type, Object source, String key)
    {
        this.type = type;
        this.key = key;
        this.source = source;
    }

    @Override
    public final Object create(a4_2 componentContainer)
    {
        String value = null;
        String name = this.key;
        Object target = this.source;
        switch (this.type) {
            case 0:
                // The source is cast to MuteClickListener and then read as a SwitchFunction, so it
                // must be both.
                MuteClickListener extractor = (MuteClickListener) target;
                Context context = (Context) componentContainer.a(Context.class);
                // Kinds 13, 14 and 15 report the target SDK, the minimum SDK and the form factor;
                // every other kind reports the installer.
                switch (((SwitchFunction) extractor).kind) {
                    case 13:
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            value = String.valueOf(applicationInfo.targetSdkVersion);
                        }
                        // Each branch falls back to an empty string, so the value passed to
                        // LibraryVersion is never null, even when getApplicationInfo returns null.
                        if (value == null) {
                            value = "";
                        }
                        return new LibraryVersion(name, value);
                    case 14:
                        ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                        // ApplicationInfo has minSdkVersion only from API 24, so on older devices
                        // the value is empty.
                        if (applicationInfo2 != null && Build.VERSION.SDK_INT >= 24) {
                            value = String.valueOf(applicationInfo2.minSdkVersion);
                        }
                        if (value == null) {
                            value = "";
                        }
                        return new LibraryVersion(name, value);
                    case 15:
                        // The checks run in the order television, watch, automotive, embedded, and
                        // the first match wins; a device with none of these features, or an
                        // embedded device below API 26, gets an empty string.
                        int sdkInt = Build.VERSION.SDK_INT;
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            value = "tv";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            value = "watch";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            value = "auto";
                        } else if (sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            value = "embedded";
                        }
                        if (value == null) {
                            value = "";
                        }
                        return new LibraryVersion(name, value);
                    default:
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        // When the platform reports no installer, the value is an empty string.
                        if (installerPackageName != null) {
                            value = FirebaseCommonRegistrar.a(installerPackageName);
                        } else {
                            value = "";
                        }
                        return new LibraryVersion(name, value);
                }
            default:
                ProviderWrapper providerWrapper = (ProviderWrapper) target;
                // The finally block ends the trace section even if the delegate throws, which
                // keeps begin and end calls paired on this thread.
                try {
                    Trace.beginSection(name);
                    return providerWrapper.delegate.create(componentContainer);
                } finally {
                    Trace.endSection();
                }
        }
    }
}
