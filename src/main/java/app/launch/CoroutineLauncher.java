package app.launch;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;

import promotion.dialog.CoinsDialogFragment;

/**
 * Stand-in for the promotion library's remove-ads entry (the maker's library is not served): it
 * shows the coins dialog (promotion.dialog.CoinsDialogBinder) with the coins this device has
 * earned. Spending 50 of them removes the ads and tells callback (true). Coins come only from
 * watched rewarded ads, which the ads stand-in never loads, so nothing here grants any.
 */
public final class CoroutineLauncher {
    /** The default preference that holds the earned coins. */
    public static final String KEY_COINS = "promotion_coins";

    private CoroutineLauncher() {
    }

    /**
     * Opens the coins dialog over activity. source names the screen that asks (for the library's
     * statistics); showDialog false asks for no dialog, so nothing is shown.
     */
    public static void launch(FragmentActivity activity, String source, boolean showDialog, ActivityResultCallback<Boolean> callback) {
        if (!showDialog || activity.isFinishing() || activity.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        CoinsDialogFragment dialog = new CoinsDialogFragment();
        dialog.callback = callback;
        dialog.show(activity.getSupportFragmentManager(), "remove_ads_" + source);
    }
}
