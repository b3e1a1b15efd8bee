package gallery.photos.quickpic.album.ui.home;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentManager;

/**
 * Back on the home screen when no page is selecting (the pages' own callbacks leave selection
 * first): a screen opened from the toolbar (search, private album, settings) closes, else the app
 * exits; onDestroy then counts the exit.
 */
public final class HomeBackCallback extends OnBackPressedCallback {
    public final HomeV2Activity activity;

    public HomeBackCallback(HomeV2Activity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        FragmentManager manager = activity.getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            activity.finish();
        }
    }
}
