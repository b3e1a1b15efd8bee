/*
 * Maps an integer type to a title key, a message key and an error code. Each text getter checks
 * that context is not null, then passes context, the caller's value and the key for the current
 * type to resolve, which comes from DelayedRunnable. Types 0 to 3 each have their own keys. Types
 * 4, 5 and any other value share the title key 6319 and the message key 6318, and differ only in
 * their error codes.
 */
package app.ads.callbacks;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

/**
 * Provides title and message texts and a code for each message type.
 */
public final class AdErrorMessages extends DelayedRunnable {
    /**
     * Fixed at construction and read by all three switches; values outside 0–5 take the default
     * branch.
     */
    public final int type;

    public AdErrorMessages(int type) {
        this.type = type;
    }

    @Override
    public final String getTitle(Context context, int value) {
        // For example, type 1 resolves with 6322, and type 9 falls to default and resolves with
        // 6319, the same key as types 2, 4 and 5.
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(context, "context");
                return resolve(context, value, 6325);
            case 1:
                Intrinsics.checkNotNullParameter(context, "context");
                return resolve(context, value, 6322);
            case 2:
                Intrinsics.checkNotNullParameter(context, "context");
                return resolve(context, value, 6319);
            case 3:
                Intrinsics.checkNotNullParameter(context, "context");
                return resolve(context, value, 6327);
            case 4:
                Intrinsics.checkNotNullParameter(context, "context");
                return resolve(context, value, 6319);
            case 5:
                Intrinsics.checkNotNullParameter(context, "context");
                return resolve(context, value, 6319);
            default:
                Intrinsics.checkNotNullParameter(context, "context");
                return resolve(context, value, 6319);
        }
    }

    @Override
    public final String getMessage(Context context, int value) {
        // The message keys mirror the title switch: for example, type 0 uses 6324 here against
        // 6325 there, and type 5 uses 6318.
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(context, "context");
                return resolve(context, value, 6324);
            case 1:
                Intrinsics.checkNotNullParameter(context, "context");
                return resolve(context, value, 6321);
            case 2:
                Intrinsics.checkNotNullParameter(context, "context");
                return resolve(context, value, 6318);
            case 3:
                Intrinsics.checkNotNullParameter(context, "context");
                return resolve(context, value, 6327);
            case 4:
                Intrinsics.checkNotNullParameter(context, "context");
                return resolve(context, value, 6318);
            case 5:
                Intrinsics.checkNotNullParameter(context, "context");
                return resolve(context, value, 6318);
            default:
                Intrinsics.checkNotNullParameter(context, "context");
                return resolve(context, value, 6318);
        }
    }

    /**
     * Gives a distinct code for each listed type and 300 for anything else; for example, type 4
     * gives 301 and type 7 gives 300.
     */
    public final int getErrorCode() {
        switch (type) {
            case 0:
                return 304;
            case 1:
                return 303;
            case 2:
                return 308;
            case 3:
                return 306;
            case 4:
                return 301;
            case 5:
                return 302;
            default:
                return 300;
        }
    }
}
