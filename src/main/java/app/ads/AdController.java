package app.ads;

/**
 * The app's one ad controller (the Hilt singleton of app/di, injected into the home and detail
 * screens): it counts the detail pages shown, so that every interval-th page shows the collapsible
 * banner, the interval growing after each one.
 */
public final class AdController {
    public static int counter = 0;
    public static int interval = 4;
    /** Whether the current detail page shows the collapsible banner. */
    public boolean showCollapsible;
}
