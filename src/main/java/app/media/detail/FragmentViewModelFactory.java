/*
 * Supplies view-model CreationExtras taken from a fragment's host activity, packaged as a Kotlin
 * zero-argument lambda so it can go wherever a Function0 is expected. invoke forwards to
 * provideFactory. Despite its name, provideFactory returns no factory: it calls requireActivity on
 * the held fragment and returns that activity's default creation extras.
 */
package app.media.detail;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A zero-argument function that returns the CreationExtras obtained through the held fragment.
 * Every kind resolves it the same way.
 */
public final class FragmentViewModelFactory extends Lambda implements Function0 {
    /**
     * Read on each invocation, so the extras come from whichever activity the fragment is attached
     * to at that moment.
     */
    public final Fragment fragment;
    /**
     * Only chooses a switch branch. Kinds 0 to 8 and the default all give the same result, so any
     * int is accepted.
     */
    public final int kind;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return provideFactory();
            case 1:
                return provideFactory();
            case 2:
                return provideFactory();
            case 3:
                return provideFactory();
            case 4:
                return provideFactory();
            case 5:
                return provideFactory();
            case 6:
                return provideFactory();
            case 7:
                return provideFactory();
            case 8:
                return provideFactory();
            default:
                return provideFactory();
        }
    }

    public FragmentViewModelFactory(Fragment fragment, int i) {
        // Arity 0 for the Lambda base, matching Function0.
        super(0);
        this.kind = i;
        this.fragment = fragment;
    }

    public final CreationExtras provideFactory() {
        switch (this.kind) {
            case 0:
                // requireActivity throws IllegalStateException when the fragment has no host
                // activity, so invoking before attach or after detach fails here.
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 3:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 4:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 5:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 6:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 7:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 8:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
        }
    }
}
