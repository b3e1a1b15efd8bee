package net.fenvaro.android.xmlparser.application;

import android.app.Application;

import androidx.core.util.Pair;

import java.util.ArrayList;

/**
 * Stand-in for the maker's base application (net.fenvaro.android.xmlparser library), which no
 * registry serves: it keeps the running application for the library's helpers and asks the app
 * for the activities over which its ad helper shows no app-open ad and for its feedback address.
 */
public abstract class AbstractApplication extends Application {
    private static Application application;

    public static Application getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }

    /** Activities over which no app-open ad is shown. */
    public ArrayList getManagedActivities() {
        return new ArrayList();
    }

    /** The app's feedback identity: its product name and the address feedback mail goes to. */
    public abstract Pair<String, String> getTransitionPair();
}
