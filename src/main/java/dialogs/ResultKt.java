package dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import app.callback.Callback;

import com.fenvaro.promotion.ads.helper.AdsHelper;

import kotlin.jvm.functions.Function0;

/**
 * The ad gate in front of an action: the action runs once the ad closes, or at once when no ad
 * can be shown (the ads stand-in never has one).
 */
public final class ResultKt {
    private ResultKt() {
    }

    /** Restore from the recycle bin waits for a rewarded ad. */
    public static void showRewardedAd(Context context, Function0 action) {
        showAdThen(context, action);
    }

    /** Moving out of the private folder waits for an interstitial ad. */
    public static void showInterstitialAd(Context context, Function0 action) {
        showAdThen(context, action);
    }

    private static void showAdThen(Context context, final Function0 action) {
        Activity activity = activityOf(context);
        boolean shown = activity != null && AdsHelper.getInstance(activity.getApplication()).showInterstitial(activity, "", true, new Callback() {
            @Override
            public void onComplete() {
                action.invoke();
            }

            @Override
            public void onCancel() {
                action.invoke();
            }
        });
        if (!shown) {
            action.invoke();
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
