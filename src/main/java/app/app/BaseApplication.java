package app.app;

import android.content.Context;

import app.di.SingletonComponentImpl;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

import net.fenvaro.android.xmlparser.application.AbstractApplication;

import java.util.ArrayList;

import promotion.SplashActivity;

/**
 * The app's base application on the maker's library base. It applies the base context, names the
 * activities it manages (no app-open ad is shown over them; the splash shows its own), holds the
 * Hilt application component (app/di) that the activities and fragments are injected from, and
 * runs the subclass's onInitialize once the application is created. The subclass gives the
 * feedback identity (getTransitionPair).
 */
public abstract class BaseApplication extends AbstractApplication implements GeneratedComponentManager<Object> {
    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(() -> new SingletonComponentImpl(new ApplicationContextModule(this)));

    public void applyBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public ArrayList getManagedActivities() {
        ArrayList managed = super.getManagedActivities();
        managed.add(SplashActivity.class);
        return managed;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        onInitialize();
    }

    /** The subclass's own setup, run at the end of onCreate. */
    public abstract void onInitialize();
}
