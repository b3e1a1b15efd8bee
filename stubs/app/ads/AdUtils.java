package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import gift.GiftItem;
import java.util.ArrayList;
import java.util.List;
import net.fenvaro.android.xmlparser.update.UpdateManager;
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

/**
 * Stand-in for the global state and gift helpers of the maker's promotion library
 * (net.fenvaro.android.xmlparser), which no registry serves. The home screen sets the state; the
 * list of promoted apps ("gifts") is never fetched, so it stays empty and the gift icons hide.
 * The user has not paid to remove ads.
 */
public final class AdUtils {
    public static boolean initialized;
    public static boolean updateChecked;
    public static boolean adsLoaded;
    public static boolean focusHandled;
    public static boolean inBackground;
    public static SharedPreferences sharedPrefs;
    public static int rateCount;
    public static int startDialogTimes;
    public static int playIconIndex;
    public static int exitDialogShownCount;
    public static String countryCode;
    /** Where the list of promoted apps would be fetched from. */
    public static String appListPath;
    /** Folders of the promoted apps' icons and splash images. */
    public static String iconDir;
    public static String flashImgDir;
    /** Base address of the promoted apps' icons. */
    public static String iconBaseUrl = "";
    public static UpdateManager updateManager;
    public static Object bannerAd;
    public static Object interstitialAd;
    public static Object nativeAd;
    /** The promoted apps; none, since nothing is fetched. */
    public static final List<GiftItem> giftItems = new ArrayList<>();

    private AdUtils() {
    }

    /** Called back with the promoted apps once their list has loaded. */
    public interface GiftsListener {
        void onGiftsLoaded(List<GiftItem> gifts);
    }

    /** Would fetch the list of promoted apps into filesPath; fetches nothing, so never calls back. */
    public static void initialize(Application application, String filesPath, GiftsListener listener) {
    }

    /** Whether the user paid to remove ads: unpaid. */
    public static boolean isAdFree() {
        return false;
    }

    /** The ad network whose ad led to a promoted app (the gift links' referrer): none loads here. */
    public static String getAdSource() {
        return "";
    }

    /** isAdFree() as the detail screens ask it, with their context. */
    public static boolean isAdFree(Context context) {
        return isAdFree();
    }

    /** Whether an ad is on screen over the fragment's activity: no ad ever is. */
    public static boolean isAdShowing(Fragment fragment) {
        return false;
    }

    /** The gift entry hides while there is no promoted app. */
    public static boolean isGiftHidden(Context context) {
        return giftItems.isEmpty();
    }

    /** The id that the promoted apps' store links carry as referrer. */
    public static String getReferrerId() {
        return "";
    }

    /** Lets view follow its screen's lifecycle (it stops switching when the screen goes). */
    public static void prepareGiftView(GiftSwitchView view) {
        if (view.getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) view.getContext()).getLifecycle().addObserver(view);
        }
    }

    /** Shows the promoted apps in view; with none it hides. */
    public static void bindGiftView(Activity activity, GiftSwitchView view) {
        if (view == null) {
            return;
        }
        view.giftList.clear();
        view.giftList.addAll(giftItems);
        if (giftItems.isEmpty()) {
            view.setVisibility(View.GONE);
        }
    }

    /** The same for a toolbar item whose action view is view. */
    public static void bindGiftMenuItem(Activity activity, MenuItem item, GiftSwitchView view) {
        bindGiftView(activity, view);
        if (giftItems.isEmpty()) {
            item.setVisible(false);
        }
    }
}
