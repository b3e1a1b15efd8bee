package app.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.r1_2;

import base.BaseFragment;

import com.google.android.gms.internal.measurement.l3_2;

import contexts.ContextChecks;

import factories.AppBuildConfig;

import injection.ComponentHolder;

public abstract class HiltBaseFragment extends BaseFragment implements ComponentHolder {
    public dagger.hilt.android.internal.managers.i_2 componentManager;

    public boolean contextCheckDisabled;
    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    /**
     * Creates the wrapper at most once; later calls keep the first one even if the base context
     * changes.
     */
    public final void initComponentManager() {
        if (this.componentManager == null) {
            Context context = super.J();
            this.componentManager = new dagger.hilt.android.internal.managers.i_2(context, this);
            this.contextCheckDisabled = ContextChecks.isCheckDisabled(super.J());
        }
    }

    @Override
    public final Context J() {
        // With no base context, null is returned unless the context check was disabled when the
        // manager was created.
        if (super.J() == null && !this.contextCheckDisabled) {
            return null;
        }
        initComponentManager();
        // Callers get the wrapping context, not the raw base context.
        return this.componentManager;
    }

    @Override
    public final void a0(Activity activity) {
        boolean sameContext;
        this.d0_3 = true;
        Context context = this.componentManager;
        if (context != null) {
            // Unwrap to the activity the wrapper was created for
            while ((context instanceof ContextWrapper) && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            sameContext = context == activity;
        } else {
            // No wrapper yet means this is the first attach, so there is nothing to compare.
            sameContext = true;
        }
        l3_2.c(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        // Both attach callbacks can run; the flag keeps injection to a single time.
        if (!this.injected) {
            this.injected = true;
            HomeFragmentInjector injector = (HomeFragmentInjector) component();
            HomeFragment fragment = (HomeFragment) this;
            injector.getClass();
        }
    }

    @Override
    public void b0(Context context) {
        super.b0(context);
        initComponentManager();
        if (this.injected) {
            return;
        }
        this.injected = true;
        HomeFragmentInjector injector = (HomeFragmentInjector) component();
        HomeFragment fragment = (HomeFragment) this;
        injector.getClass();
    }

    @Override
    public final Object component() {
        // Double-checked locking. The field is volatile, so a manager created inside the lock is
        // seen fully by other threads.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new dagger.hilt.android.internal.managers.g_2(this);
                }
            }
        }
        return this.generatedComponentManager.e();
    }

    @Override
    public final LayoutInflater h0(Bundle bundle) {
        LayoutInflater inflater = super.h0(bundle);
        // Each inflater is cloned around a new wrapper context, so views inflated through it see
        // that wrapper.
        return inflater.cloneInContext(new dagger.hilt.android.internal.managers.i_2(inflater, this));
    }

    @Override
    public final r1_2 u() {
        return AppBuildConfig.fragmentFactory(this, super.u());
    }

    public volatile dagger.hilt.android.internal.managers.g_2 generatedComponentManager;
}
