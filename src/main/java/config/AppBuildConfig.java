package config;

/**
 * Build-flavour switches. mode 1 and 2 keep the private password in the plain preferences, any
 * other mode in the encrypted store (AppSettings).
 */
public final class AppBuildConfig {
    public static int mode;
    /** The app's flavour, set by the application class; the detail screens pick their theme by it. */
    public static int variant;
    /** The app type of the build: 5 lets the album picker take up to 14 items instead of 3. */
    public static int appType;
    /** The grid style of the build: 3 gives the album picker's list 5 columns and no pinch zoom. */
    public static int displayMode;

    /** Whether the device is a tablet (smallest width of 600dp or more): the search grids take 5 columns. */
    public static boolean isTablet() {
        return android.content.res.Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
