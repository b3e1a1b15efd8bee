package app.media.detail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.e0_2;
import androidx.lifecycle.r1_2;

import com.google.android.gms.internal.measurement.l3_2;

import app.context.ContextUtils;

import app.content.ContentBinding;

import app.di.ViewComponentImpl;

import app.lifecycle.FragmentViewModelFactories;

import timeline.HomeTimelineComponent;
import timeline.HomeTimelineFragment;

import dagger.hilt.android.internal.managers.g_2;
import dagger.hilt.android.internal.managers.i_2;

import app.hilt.ComponentProvider;

/**
 * Base for two fragments, chosen by kind. It keeps one component manager, one context wrapper and
 * a single injection per instance.
 */
public abstract class BaseHiltFragment extends e0_2 implements ComponentProvider {
    public volatile g_2 componentManager;
    public boolean contextAvailable;
    public i_2 contextWrapper;
    // 0 for the media fragment, otherwise the home timeline fragment.
    public final int kind;
    public final Object lock = new Object();
    public boolean injected = false;

    public BaseHiltFragment(int i) {
        this.kind = i;
    }

    /**
     * Double-checked locking on the volatile field. Concurrent first calls still create only one
     * manager, and every kind gets the same kind of manager.
     */
    public final g_2 componentManagerOrCreate() {
        switch (this.kind) {
            case 0:
                if (this.componentManager == null) {
                    synchronized (this.lock) {
                        if (this.componentManager == null) {
                            Object fragmentComponentManager;
                            switch (this.kind) {
                                case 0:
                                    fragmentComponentManager = new g_2(this);
                                    break;
                                default:
                                    fragmentComponentManager = new g_2(this);
                                    break;
                            }
                            this.componentManager = (g_2) fragmentComponentManager;
                        }
                    }
                }
                return this.componentManager;
            default:
                return buildComponentManager();
        }
    }

    private final g_2 buildComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    Object fragmentComponentManager;
                    switch (this.kind) {
                        case 0:
                            fragmentComponentManager = new g_2(this);
                            break;
                        default:
                            fragmentComponentManager = new g_2(this);
                            break;
                    }
                    this.componentManager = (g_2) fragmentComponentManager;
                }
            }
        }
        return this.componentManager;
    }

    /**
     * The wrapper is created only once, around the host context available at that moment.
     * contextAvailable is recorded at the same time and is not refreshed later.
     */
    public final void ensureContextWrapper() {
        switch (this.kind) {
            case 0:
                if (this.contextWrapper == null) {
                    Context context = super.J();
                    this.contextWrapper = new i_2(context, this);
                    this.contextAvailable = ContextUtils.isHiltContext(super.J());
                }
                return;
            default:
                if (this.contextWrapper == null) {
                    Context context = super.J();
                    this.contextWrapper = new i_2(context, this);
                    this.contextAvailable = ContextUtils.isHiltContext(super.J());
                }
                return;
        }
    }

    /**
     * The flag is set before resolving the component, so a failed lookup is not retried. Only kind
     * 0 assigns contentBinding. Other kinds resolve the component and cast this, and assign
     * nothing.
     */
    public final void injectIfNeeded() {
        switch (this.kind) {
            case 0:
                if (!this.injected) {
                    this.injected = true;
                    VisualMediaFragmentInjector injector = (VisualMediaFragmentInjector) generatedComponent();
                    ((VisualMediaFragment) this).contentBinding = (ContentBinding) ((ViewComponentImpl) injector).applicationComponent.lazyProvider0.get();
                }
                return;
            default:
                if (!this.injected) {
                    this.injected = true;
                    HomeTimelineComponent homeTimelineComponent = (HomeTimelineComponent) generatedComponent();
                    HomeTimelineFragment homeTimelineFragment = (HomeTimelineFragment) this;
                }
                return;
        }
    }

    /**
     * Returns null only when the superclass has no context and none was recorded earlier.
     * Otherwise callers always get the wrapper, never the raw context.
     */
    @Override
    public final Context J() {
        if (super.J() == null && !this.contextAvailable) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    /**
     * The first attach has no wrapper yet and always passes. A later attach must resolve to the
     * same activity, or the check fails with the message below.
     */
    @Override
    public final void a0(Activity activity) {
        switch (this.kind) {
            case 0:
                d0_3 = true;
                boolean z = true;
                i_2 fragmentContextWrapper = this.contextWrapper;
                if (fragmentContextWrapper != null) {
                    Context context = fragmentContextWrapper;
                    // Activity is itself a ContextWrapper, so the loop has to stop there or it
                    // would unwrap past the activity.
                    while ((context instanceof ContextWrapper) && !(context instanceof Activity)) {
                        context = ((ContextWrapper) context).getBaseContext();
                    }
                    if (context != activity) {
                        z = false;
                    }
                }
                l3_2.c(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureContextWrapper();
                injectIfNeeded();
                return;
            default:
                d0_3 = true;
                boolean z2 = true;
                i_2 fragmentContextWrapper2 = this.contextWrapper;
                if (fragmentContextWrapper2 != null) {
                    Context context2 = fragmentContextWrapper2;
                    while ((context2 instanceof ContextWrapper) && !(context2 instanceof Activity)) {
                        context2 = ((ContextWrapper) context2).getBaseContext();
                    }
                    if (context2 != activity) {
                        z2 = false;
                    }
                }
                l3_2.c(z2, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureContextWrapper();
                injectIfNeeded();
                return;
        }
    }

    /**
     * The superclass runs first, then the wrapper is built, then injection. Because of the
     * injected flag, whichever attach path runs first does the injection.
     */
    @Override
    public void b0(Context context) {
        switch (this.kind) {
            case 0:
                super.b0(context);
                ensureContextWrapper();
                injectIfNeeded();
                return;
            default:
                super.b0(context);
                ensureContextWrapper();
                injectIfNeeded();
                return;
        }
    }

    @Override
    public final Object generatedComponent() {
        switch (this.kind) {
            case 0:
                return componentManagerOrCreate().e();
            default:
                return componentManagerOrCreate().e();
        }
    }

    /**
     * Inflated views get a context built from this fragment, not the raw inflater context. A new
     * one is created on every call.
     */
    @Override
    public final LayoutInflater h0(Bundle bundle) {
        switch (this.kind) {
            case 0:
                LayoutInflater layoutInflater = super.h0(bundle);
                return layoutInflater.cloneInContext(new i_2(layoutInflater, this));
            default:
                LayoutInflater layoutInflater2 = super.h0(bundle);
                return layoutInflater2.cloneInContext(new i_2(layoutInflater2, this));
        }
    }

    /**
     * Both kinds build the factory from this fragment and the superclass's factory.
     */
    @Override
    public final r1_2 u() {
        switch (this.kind) {
            case 0:
                return FragmentViewModelFactories.createInternal(this, super.u());
            default:
                return FragmentViewModelFactories.createInternal(this, super.u());
        }
    }
}
