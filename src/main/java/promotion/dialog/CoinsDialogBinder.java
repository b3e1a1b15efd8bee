/*
 * Fills the remove-ads coins dialog: bind looks up the layout's views, writes the coin balance and
 * three tip strings, and enables the spend row only when the balance reaches the threshold. One
 * shared MultiActionClickListener is built from the host dialog and the stored callback and
 * attached to the close icon and both action rows. The constructor's resources, coins and callback
 * fields are the only state bind reads, so the binder can be bound again with the same result.
 */
package promotion.dialog;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import gallery.photos.quickpic.album.R;
import app.detail3.MultiActionClickListener;

public final class CoinsDialogBinder extends DialogBinder {

    public final int coins;
    public final CoinsCallback callback;
    public final Resources resources;

    /**
     * The callback parameter is typed RemoveAdsCoinsCallback but stored in a CoinsCallback field,
     * so that type must be assignable to CoinsCallback.
     */
    public CoinsDialogBinder(Resources resources, int coins, RemoveAdsCoinsCallback callback) {
        this.resources = resources;
        this.coins = coins;
        this.callback = callback;
    }

    @Override
    public void bind(DialogFragment host, View root) {
        // Every lookup assumes the inflated root contains these ids; a missing id makes
        // findViewById return null and the setText or listener calls below throw.
        AppCompatImageView ivClose = root.findViewById(R.id.iv_close);
        AppCompatTextView tvTitle = root.findViewById(R.id.tv_title);
        AppCompatTextView tvDescription = root.findViewById(R.id.tv_description);
        AppCompatTextView tvEnough = root.findViewById(R.id.tv_coins_enough);
        AppCompatTextView tvGetCoins = root.findViewById(R.id.tv_get_coins);
        AppCompatImageView ivEnough = root.findViewById(R.id.iv_coins_enough);
        AppCompatImageView ivGetCoins = root.findViewById(R.id.iv_get_coins);
        LinearLayout layoutEnough = root.findViewById(R.id.layout_coins_enough);
        LinearLayout layoutGetCoins = root.findViewById(R.id.layout_get_coins);
        Resources resources = this.resources;
        // With coins at 42 the title reads the my_coins string followed by " : 42".
        tvTitle.setText(resources.getString(R.string.my_coins) + " : " + coins);
        // The three tips are joined with a blank line between each pair.
        tvDescription.setText(resources.getString(R.string.remove_ads_tip1) + "\n\n" + resources.getString(R.string.remove_ads_tip2) + "\n\n" + resources.getString(R.string.remove_ads_tip3));
        int coins = this.coins;
        // Removing ads needs at least 50 coins
        layoutEnough.setEnabled(coins >= 50);
        // A single listener instance serves all three clickable views and receives both the host
        // dialog and the callback.
        MultiActionClickListener listener = new MultiActionClickListener(host, 7, callback);
        ivClose.setOnClickListener(listener);
        layoutEnough.setOnClickListener(listener);
        layoutGetCoins.setOnClickListener(listener);
    }
}
