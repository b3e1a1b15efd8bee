package helpers;

import android.app.Activity;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * Helpers of the screens: putting a fragment into a container of an activity, and colouring the
 * system bars. The forms that end in an int take a defaults mask: bit i set means that argument i
 * (counted after the activity) was left out and its default applies.
 */
public final class DbQuery {
    /** Status-bar colour that keeps the colour the theme gives. */
    public static final int KEEP_COLOR = Integer.MAX_VALUE;

    private DbQuery() {
    }

    /**
     * Adds fragment into containerId under tag. With addToBackStack, back removes it again; with
     * allowStateLoss, it is committed even after the activity saved its state.
     */
    public static void addFragment(AppCompatActivity activity, Fragment fragment, int containerId, String tag,
            boolean addToBackStack, boolean allowStateLoss) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, tag);
        commit(transaction, tag, addToBackStack, allowStateLoss);
    }

    /** As addFragment(…, boolean, boolean); a left-out addToBackStack (bit 3) is true, allowStateLoss false. */
    public static void addFragment(AppCompatActivity activity, Fragment fragment, int containerId, String tag, int defaults) {
        addFragment(activity, fragment, containerId, tag, (defaults & 8) != 0, false);
    }

    /** Replaces what containerId shows with fragment; the defaults are those of addFragment. */
    public static void replaceFragment(AppCompatActivity activity, Fragment fragment, int containerId, String tag, int defaults) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, tag);
        commit(transaction, tag, (defaults & 8) != 0, false);
    }

    private static void commit(FragmentTransaction transaction, String tag, boolean addToBackStack, boolean allowStateLoss) {
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    /**
     * Colours the system bars of activity. darkStatusBar gives light status-bar icons;
     * statusBarColor (default transparent, KEEP_COLOR keeps the theme's); drawBehindStatusBar lays
     * the content out behind the bars (default false); darkNavigationBar gives light
     * navigation-bar icons (default false); navigationBarColor (default: left as it is).
     */
    public static void setupSystemBars(Activity activity, boolean darkStatusBar, int statusBarColor,
            boolean drawBehindStatusBar, boolean darkNavigationBar, int navigationBarColor, int defaults) {
        Window window = activity.getWindow();
        if ((defaults & 2) != 0) {
            statusBarColor = 0;
        }
        if ((defaults & 4) != 0) {
            drawBehindStatusBar = false;
        }
        if ((defaults & 8) != 0) {
            darkNavigationBar = false;
        }
        WindowCompat.setDecorFitsSystemWindows(window, !drawBehindStatusBar);
        if (statusBarColor != KEEP_COLOR) {
            window.setStatusBarColor(statusBarColor);
        }
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        controller.setAppearanceLightStatusBars(!darkStatusBar);
        if ((defaults & 16) == 0) {
            window.setNavigationBarColor(navigationBarColor);
            controller.setAppearanceLightNavigationBars(!darkNavigationBar);
        }
    }
}
