package promotion.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.DialogFragment;

import app.launch.CoroutineLauncher;
import app.util2.CommonUtils;

import gallery.photos.quickpic.album.R;

/**
 * The coins dialog: the balance, removing the ads for 50 coins, getting coins. CoinsDialogBinder
 * fills it; RemoveAdsCoinsCallback answers its buttons.
 */
public final class CoinsDialogFragment extends DialogFragment {
    /** Told true once the ads are removed; null after a recreation (the row updates on return). */
    public ActivityResultCallback<Boolean> callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.promotion_dialog_coins, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int coins = (Integer) CommonUtils.getPreference(requireContext(), CoroutineLauncher.KEY_COINS, 0);
        new CoinsDialogBinder(getResources(), coins, new RemoveAdsCoinsCallback(this, callback)).bind(this, view);
    }
}
