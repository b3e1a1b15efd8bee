/*
 * Shared Hilt plumbing for two activities: kind 0 serves VisualMediaDetailActivity and any other
 * kind serves HomeV2Activity, and the casts in injectIfNeeded throw if a subclass does not match
 * its kind. The constructor registers a context-available listener, a RootFragment tagged 1 or 2.
 * injectIfNeeded asks generatedComponent for the component, which lazily builds a single
 * ActivityComponentManager under double-checked locking, then takes the AdController from the
 * application component's lazyProvider0. getDefaultViewModelProviderFactory wraps the platform
 * default factory in a HiltViewModelFactory keyed by three view model classes.
 */
package app.media.detail;

import android.app.Activity;

import androidx.lifecycle.ViewModelProvider;

import gallery.photos.quickpic.album.ui.detail.VisualMediaDetailActivity;
import gallery.photos.quickpic.album.ui.home.HomeV2Activity;

import androidx.appcompat.app.AppCompatActivity;
import app.util.RootFragment;

import app.di.HomeActivityInjector;
import app.di.VisualMediaDetailActivityInjector;

import app.di.ActivityComponentImpl;
import app.di.ActivityRetainedComponentImpl;
import app.di.SingletonComponentImpl;

import dagger.hilt.internal.GeneratedComponentManager;

import app.di.ViewModelKeys;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint;

import app.di.ViewModelComponents;

import dagger.hilt.EntryPoints;

import app.ads.AdController;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class BaseHiltActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the unlocked null check in the double-checked creation sees a fully
     * published manager written by another thread.
     */
    public volatile ActivityComponentManager componentManager;
    // 0 for the media detail activity, otherwise the home activity.
    public final int kind;
    /**
     * Monitor that guards creation of componentManager and nothing else.
     */
    public final Object lock = new Object();
    /**
     * Set before the component is fetched, so if the cast or the lookup throws, later calls skip
     * injection instead of retrying.
     */
    public boolean injected = false;

    /**
     * kind is assigned before registerInjector runs because registerInjector reads it to pick the
     * RootFragment tag.
     */
    public BaseHiltActivity(int i) {
        this.kind = i;
        switch (i) {
            case 1:
                registerInjector();
                return;
            default:
                registerInjector();
                return;
        }
    }

    /**
     * Kind 0 runs the double-checked creation inline, while other kinds use buildComponentManager,
     * which does the same thing; either way each activity instance ends up with a single manager.
     */
    public final ActivityComponentManager componentManagerOrCreate() {
        switch (this.kind) {
            case 0:
                // The first check avoids locking once the manager exists. The second check, inside
                // the lock, stops two threads that both saw null from each creating a manager.
                if (this.componentManager == null) {
                    synchronized (this.lock) {
                        if (this.componentManager == null) {
                            Object activityComponentManager;
                            switch (this.kind) {
                                case 0:
                                    // Both inner branches build the same manager from this
                                    // activity.
                                    activityComponentManager = new ActivityComponentManager((Activity) this);
                                    break;
                                default:
                                    activityComponentManager = new ActivityComponentManager((Activity) this);
                                    break;
                            }
                            this.componentManager = (ActivityComponentManager) activityComponentManager;
                        }
                    }
                }
                return this.componentManager;
            default:
                return buildComponentManager();
        }
    }

    private final ActivityComponentManager buildComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    Object activityComponentManager;
                    switch (this.kind) {
                        case 0:
                            activityComponentManager = new ActivityComponentManager((Activity) this);
                            break;
                        default:
                            activityComponentManager = new ActivityComponentManager((Activity) this);
                            break;
                    }
                    this.componentManager = (ActivityComponentManager) activityComponentManager;
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Tag 1 goes to kind 0 and tag 2 to every other kind; the constructor calls this once per
     * instance.
     */
    public final void registerInjector() {
        switch (this.kind) {
            case 0:
                addOnContextAvailableListener(new RootFragment(this, 1));
                return;
            default:
                addOnContextAvailableListener(new RootFragment(this, 2));
                return;
        }
    }

    public final void injectIfNeeded() {
        switch (this.kind) {
            case 0:
                if (!this.injected) {
                    this.injected = true;
                    // The component from generatedComponent must be an ActivityComponentImpl,
                    // because both this cast and the applicationComponent read in the next line
                    // depend on it.
                    VisualMediaDetailActivityInjector injector = (VisualMediaDetailActivityInjector) generatedComponent();
                    ((VisualMediaDetailActivity) this).adController = (AdController) ((ActivityComponentImpl) injector).applicationComponent.lazyProvider0.get();
                }
                return;
            default:
                if (!this.injected) {
                    this.injected = true;
                    // Same steps as kind 0, except that the field is set on HomeV2Activity.
                    HomeActivityInjector homeComponent = (HomeActivityInjector) generatedComponent();
                    ((HomeV2Activity) this).adController = (AdController) ((ActivityComponentImpl) homeComponent).applicationComponent.lazyProvider0.get();
                }
                return;
        }
    }

    @Override
    public final Object generatedComponent() {
        switch (this.kind) {
            case 0:
                // Creates the manager on first use and then returns its component; both kinds do
                // the same.
                return componentManagerOrCreate().generatedComponent();
            default:
                return componentManagerOrCreate().generatedComponent();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (this.kind) {
            case 0:
                {
                    // The default factory is kept as the fallback passed to HiltViewModelFactory.
                    ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
                    // The entry point is cast to ActivityComponentImpl to reach its retained and
                    // application components.
                    ActivityComponentImpl component = (ActivityComponentImpl) EntryPoints.get(this, ActivityEntryPoint.class);
                    // These three class names are the keys passed to the factory, identical for
                    // both kinds.
                    java.util.Map<Class<?>, Boolean> keys = ViewModelKeys.of(
                            "gallery.photos.quickpic.album.viewmodel.SelectionViewModel",
                            "gallery.photos.quickpic.album.viewmodel.UiStateViewModel",
                            "gallery.photos.quickpic.album.viewmodel.VisualMediaViewModel");
                    ActivityRetainedComponentImpl retainedComponent = component.activityRetainedComponent;
                    SingletonComponentImpl applicationComponent = component.applicationComponent;
                    // The application and retained components together seed the
                    // ViewModelComponents that the factory is built with.
                    ViewModelComponents viewModelComponents = new ViewModelComponents(applicationComponent, retainedComponent);
                    return new HiltViewModelFactory(keys, defaultFactory, viewModelComponents);
                }
            // Same construction as kind 0; a new factory is built on every call.
            default:
                {
                    ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
                    ActivityComponentImpl component = (ActivityComponentImpl) EntryPoints.get(this, ActivityEntryPoint.class);
                    java.util.Map<Class<?>, Boolean> keys = ViewModelKeys.of(
                            "gallery.photos.quickpic.album.viewmodel.SelectionViewModel",
                            "gallery.photos.quickpic.album.viewmodel.UiStateViewModel",
                            "gallery.photos.quickpic.album.viewmodel.VisualMediaViewModel");
                    ActivityRetainedComponentImpl retainedComponent = component.activityRetainedComponent;
                    SingletonComponentImpl applicationComponent = component.applicationComponent;
                    ViewModelComponents viewModelComponents = new ViewModelComponents(applicationComponent, retainedComponent);
                    return new HiltViewModelFactory(keys, defaultFactory, viewModelComponents);
                }
        }
    }
}
