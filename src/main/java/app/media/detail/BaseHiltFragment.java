/*
 * Shared Hilt plumbing for two fragments: kind 0 serves VisualMediaDetailFragment and any other
 * kind serves HomeTimelineFragment. Attachment drives the flow. Each onAttach overload calls
 * ensureContextWrapper, which wraps the host context once through FragmentComponentManager. It
 * then calls injectIfNeeded, which fetches the component from a lazily created
 * FragmentComponentManager. getContext and onGetLayoutInflater hand out contexts wrapped by
 * FragmentComponentManager, and getDefaultViewModelProviderFactory defers to Hilt's fragment
 * factory.
 */
package app.media.detail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.ads.AdController;

import app.di.ViewComponentImpl;
import app.di.TimelineViewInjector;
import app.di.VisualMediaFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import timeline.HomeTimelineFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the unlocked null check in the double-checked creation sees a fully
     * published manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled. getContext uses
     * it to decide whether a missing base context yields null.
     */
    public boolean contextAvailable;
    /**
     * Built once and then reused; it stays set after the first attach, which lets
     * onAttach(Activity) detect a different host.
     */
    public ContextWrapper contextWrapper;
    // 0 for the media fragment, otherwise the home timeline fragment.
    public final int kind;
    public final Object lock = new Object();
    public boolean injected = false;

    public BaseHiltFragment(int i) {
        this.kind = i;
    }

    /**
     * Kind 0 runs the double-checked creation inline, while other kinds call
     * buildComponentManager; both produce one manager per fragment instance.
     */
    public final FragmentComponentManager componentManagerOrCreate() {
        switch (this.kind) {
            case 0:
                // The first check skips the lock once the manager exists. The second check, inside
                // the lock, keeps two racing threads from each creating one.
                if (this.componentManager == null) {
                    synchronized (this.lock) {
                        if (this.componentManager == null) {
                            Object fragmentComponentManager;
                            switch (this.kind) {
                                case 0:
                                    fragmentComponentManager = new FragmentComponentManager(this);
                                    break;
                                default:
                                    fragmentComponentManager = new FragmentComponentManager(this);
                                    break;
                            }
                            this.componentManager = (FragmentComponentManager) fragmentComponentManager;
                        }
                    }
                }
                return this.componentManager;
            default:
                return buildComponentManager();
        }
    }

    private final FragmentComponentManager buildComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    Object fragmentComponentManager;
                    switch (this.kind) {
                        case 0:
                            fragmentComponentManager = new FragmentComponentManager(this);
                            break;
                        default:
                            fragmentComponentManager = new FragmentComponentManager(this);
                            break;
                    }
                    this.componentManager = (FragmentComponentManager) fragmentComponentManager;
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Only the first call does any work; later calls keep the wrapper and flag from that first
     * call.
     */
    public final void ensureContextWrapper() {
        switch (this.kind) {
            case 0:
                if (this.contextWrapper == null) {
                    // super.getContext is used rather than the overridden getContext, which would
                    // call back into this method.
                    Context context = super.getContext();
                    this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
                    this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                }
                return;
            default:
                if (this.contextWrapper == null) {
                    Context context = super.getContext();
                    this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
                    this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                }
                return;
        }
    }

    public final void injectIfNeeded() {
        switch (this.kind) {
            case 0:
                // The flag is set before the lookup, so a repeated attach does not inject twice,
                // and a failed lookup is not retried.
                if (!this.injected) {
                    this.injected = true;
                    VisualMediaFragmentInjector injector = (VisualMediaFragmentInjector) generatedComponent();
                    ((VisualMediaDetailFragment) this).adController = (AdController) ((ViewComponentImpl) injector).applicationComponent.lazyProvider0.get();
                }
                return;
            default:
                if (!this.injected) {
                    this.injected = true;
                    TimelineViewInjector homeTimelineComponent = (TimelineViewInjector) generatedComponent();
                    HomeTimelineFragment homeTimelineFragment = (HomeTimelineFragment) this;
                }
                return;
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when the fragment has no base context and the stored flag is false.
        // For example, before the first attach both hold, so the result is null. Otherwise the
        // wrapper is built if needed and returned.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        switch (this.kind) {
            case 0:
                super.onAttach(activity);
                boolean z = true;
                ContextWrapper fragmentContextWrapper = this.contextWrapper;
                if (fragmentContextWrapper != null) {
                    Context context = fragmentContextWrapper;
                    // Unwraps ContextWrapper layers, stopping at the first Activity, to find the
                    // host the existing wrapper was built on.
                    while ((context instanceof ContextWrapper) && !(context instanceof Activity)) {
                        context = ((ContextWrapper) context).getBaseContext();
                    }
                    // Compares by identity, so a wrapper built for another activity instance makes
                    // z false and checkState throws with the given message.
                    if (context != activity) {
                        z = false;
                    }
                }
                Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                // Comes after the check, so a mismatched host throws before any wrapper or
                // injection work.
                ensureContextWrapper();
                injectIfNeeded();
                return;
            default:
                super.onAttach(activity);
                boolean z2 = true;
                ContextWrapper fragmentContextWrapper2 = this.contextWrapper;
                if (fragmentContextWrapper2 != null) {
                    Context context2 = fragmentContextWrapper2;
                    while ((context2 instanceof ContextWrapper) && !(context2 instanceof Activity)) {
                        context2 = ((ContextWrapper) context2).getBaseContext();
                    }
                    if (context2 != activity) {
                        z2 = false;
                    }
                }
                Preconditions.checkState(z2, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureContextWrapper();
                injectIfNeeded();
                return;
        }
    }

    @Override
    public void onAttach(Context context) {
        switch (this.kind) {
            case 0:
                super.onAttach(context);
                ensureContextWrapper();
                injectIfNeeded();
                return;
            default:
                super.onAttach(context);
                ensureContextWrapper();
                injectIfNeeded();
                return;
        }
    }

    @Override
    public final Object generatedComponent() {
        switch (this.kind) {
            case 0:
                return componentManagerOrCreate().generatedComponent();
            default:
                return componentManagerOrCreate().generatedComponent();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        switch (this.kind) {
            case 0:
                LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
                // The inflater is cloned with a wrapper around itself, so views inflated through
                // it get a context from FragmentComponentManager.
                return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
            default:
                LayoutInflater layoutInflater2 = super.onGetLayoutInflater(bundle);
                return layoutInflater2.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater2, this));
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (this.kind) {
            case 0:
                // Hilt's fragment factory is given the framework default so it has a fallback for
                // view models Hilt does not provide.
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            default:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }
}
