/*
 * Hilt-style base for the home fragment: it wraps the fragment's context in a component-manager
 * wrapper, checks that the fragment is not re-attached to a different activity, and runs injection
 * once on the first attach. getContext and both onAttach overloads create the wrapper lazily
 * through initComponentManager, while generatedComponent builds the FragmentComponentManager
 * lazily under a lock. Layout inflaters and the default view model factory are routed through the
 * same Hilt machinery. Subclasses must be HomeFragment, because both attach paths cast this to it.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import base.BaseFragment;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.di.ViewComponentImpl;

public abstract class HiltBaseFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentManager;

    /**
     * Read from the Hilt flag when the wrapper is created; when true, getContext still returns the
     * wrapper after the fragment's own context has become null.
     */
    public boolean contextCheckDisabled;
    public final Object componentManagerLock = new Object();

    /**
     * Shared by both onAttach overloads, so injection runs at most once however the fragment is
     * attached.
     */
    public boolean injected = false;

    public final void initComponentManager() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.contextCheckDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With the flag unset, a detached fragment reports no context instead of handing out a
        // stale wrapper.
        if (super.getContext() == null && !this.contextCheckDisabled) {
            return null;
        }
        initComponentManager();
        return this.componentManager;
    }

    @Override
    public final void onAttach(Activity activity) {
        boolean sameContext;
        super.onAttach(activity);
        Context context = this.componentManager;
        if (context != null) {
            // Unwrap to the activity the wrapper was created for
            while ((context instanceof ContextWrapper) && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            sameContext = context == activity;
        } else {
            // On a first attach there is no wrapper yet, so the check always passes.
            sameContext = true;
        }
        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        if (!this.injected) {
            this.injected = true;
            ViewComponentImpl injector = (ViewComponentImpl) generatedComponent();
            HomeFragment fragment = (HomeFragment) this;
            injector.getClass();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ViewComponentImpl injector = (ViewComponentImpl) generatedComponent();
        HomeFragment fragment = (HomeFragment) this;
        injector.getClass();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the lock stops two threads from each creating one.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with a wrapped context lets views inflated by this fragment reach
        // the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public volatile FragmentComponentManager generatedComponentManager;
}
