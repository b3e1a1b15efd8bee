package config;

/**
 * Build-flavour switches. mode 1 and 2 keep the private password in the plain preferences, any
 * other mode in the encrypted store (AppSettings).
 */
public final class AppBuildConfig {
    public static int mode;
    /** The app's flavour, set by the application class; the detail screens pick their theme by it. */
    public static int variant;
}
