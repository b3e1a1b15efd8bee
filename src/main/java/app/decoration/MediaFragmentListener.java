package app.decoration;

/**
 * The home screen as its tabs see it (HomeFragment implements it): the media permission state,
 * reloading, the "need more permission" hint, and the menu of its toolbar.
 */
public interface MediaFragmentListener {
    boolean isPermissionDenied();

    void reloadMedia();

    void onPermissionDenied();

    void onRequestPermission(boolean showRationale);

    void showNeedMorePermissionHint(boolean show);

    /** Shows the menu menuRes in the home toolbar. */
    void onMenuChanged(int menuRes);
}
