package app.adinit;

import android.app.Activity;

import app.ads.AdUtils;
import gift.GiftItem;
import java.util.List;

/**
 * The home screen's listener for the promoted apps: once their list has loaded, the toolbar is
 * rebuilt so that its gift entry shows them.
 */
public final class AdInitListener implements AdUtils.GiftsListener {
    public final Activity activity;

    public AdInitListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onGiftsLoaded(List<GiftItem> gifts) {
        if (!activity.isFinishing()) {
            activity.invalidateOptionsMenu();
        }
    }
}
