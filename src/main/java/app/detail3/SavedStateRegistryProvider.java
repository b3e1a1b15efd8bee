/*
 * No-argument supplier that returns the held activity's default view-model CreationExtras when
 * invoked. Every branch of both methods reaches owner.getDefaultViewModelCreationExtras, so branch
 * does not change the result.
 */
package app.detail3;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class SavedStateRegistryProvider extends Lambda implements Function0 {
    public final int branch;
    /**
     * Queried on each invocation rather than cached in this object.
     */
    public final ComponentActivity owner;

    public SavedStateRegistryProvider(ComponentActivity componentActivity, int branch) {
        super(0);
        this.branch = branch;
        this.owner = componentActivity;
    }

    /**
     * Returns the activity's default view-model CreationExtras for every branch value.
     */
    public final CreationExtras getSavedStateRegistry() {
        int branch = this.branch;
        ComponentActivity owner = this.owner;
        switch (branch) {
            case 0:
                return owner.getDefaultViewModelCreationExtras();
            case 1:
                return owner.getDefaultViewModelCreationExtras();
            case 2:
                return owner.getDefaultViewModelCreationExtras();
            case 3:
                return owner.getDefaultViewModelCreationExtras();
            case 4:
                return owner.getDefaultViewModelCreationExtras();
            default:
                return owner.getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                return getSavedStateRegistry();
            case 1:
                return getSavedStateRegistry();
            case 2:
                return getSavedStateRegistry();
            case 3:
                return getSavedStateRegistry();
            case 4:
                return getSavedStateRegistry();
            default:
                return getSavedStateRegistry();
        }
    }
}
