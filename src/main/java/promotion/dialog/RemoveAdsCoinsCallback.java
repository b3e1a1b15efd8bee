package promotion.dialog;

import android.content.Context;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.DialogFragment;

import app.launch.CoroutineLauncher;
import app.util2.CommonUtils;

import gallery.photos.quickpic.album.R;

/**
 * Answers the coins dialog's buttons (their view ids): the spend row takes 50 coins and removes the
 * ads ("is_remove_ads"), the get-coins row would play a rewarded ad (none loads, so it says so),
 * anything else closes the dialog.
 */
public final class RemoveAdsCoinsCallback implements CoinsCallback {
    public static final int PRICE = 50;

    public final DialogFragment host;
    public final ActivityResultCallback<Boolean> listener;

    public RemoveAdsCoinsCallback(DialogFragment host, ActivityResultCallback<Boolean> listener) {
        this.host = host;
        this.listener = listener;
    }

    @Override
    public void onResult(Integer value) {
        Context context = host.getContext();
        if (context == null) {
            return;
        }
        if (value == R.id.layout_coins_enough) {
            int coins = (Integer) CommonUtils.getPreference(context, CoroutineLauncher.KEY_COINS, 0);
            if (coins < PRICE) {
                return;
            }
            CommonUtils.putPreference(context, CoroutineLauncher.KEY_COINS, coins - PRICE);
            CommonUtils.putPreference(context, "is_remove_ads", true);
            host.dismiss();
            if (listener != null) {
                listener.onActivityResult(true);
            }
        } else if (value == R.id.layout_get_coins) {
            // Coins are the reward of a watched video ad; there is no ad to show.
            Toast.makeText(context, R.string.remove_ads_no_video, Toast.LENGTH_SHORT).show();
        } else {
            host.dismiss();
        }
    }
}
