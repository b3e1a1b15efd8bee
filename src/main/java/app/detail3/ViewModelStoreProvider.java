/*
 * Supplies either a ViewModelStore or a ViewModelProvider.Factory from one ComponentActivity as a
 * Kotlin Function0, with invoke choosing the helper from branch. Each helper returns the same
 * activity getter whatever the branch, so only invoke's choice matters. For example, branch 7
 * yields the store and branch 10 the factory. Any branch above 10, even ones such as 12, and any
 * negative branch falls to the default and yields the store.
 */
package app.detail3;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

// Even branches supply the activity's default factory, odd ones its view model store: the
// callers pass the odd one as ViewModelLazy's store producer and the even one as its factory
// producer.
public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final int branch;
    /**
     * Read on every call, so the store and factory always come from this activity's current
     * values.
     */
    public final ComponentActivity owner;

    public ViewModelStoreProvider(ComponentActivity componentActivity, int branch) {
        super(0);
        this.branch = branch;
        this.owner = componentActivity;
    }

    /**
     * Returns owner.getViewModelStore() in every branch. Calling it before the activity is
     * attached to its application throws IllegalStateException.
     */
    public final ViewModelStore getViewModelStore() {
        int branch = this.branch;
        ComponentActivity owner = this.owner;
        switch (branch) {
            case 0:
                return owner.getViewModelStore();
            case 2:
                return owner.getViewModelStore();
            case 4:
                return owner.getViewModelStore();
            case 6:
                return owner.getViewModelStore();
            case 8:
                return owner.getViewModelStore();
            default:
                return owner.getViewModelStore();
        }
    }

    @Override
    public final Object invoke() {
        int branch = this.branch;
        switch (branch) {
            case 0:
                return getDefaultViewModelFactory();
            case 1:
                return getViewModelStore();
            case 2:
                return getDefaultViewModelFactory();
            case 3:
                return getViewModelStore();
            case 4:
                return getDefaultViewModelFactory();
            case 5:
                return getViewModelStore();
            case 6:
                return getDefaultViewModelFactory();
            case 7:
                return getViewModelStore();
            case 8:
                return getDefaultViewModelFactory();
            case 9:
                return getViewModelStore();
            case 10:
                return getDefaultViewModelFactory();
            default:
                return getViewModelStore();
        }
    }

    /**
     * Returns the activity's default ViewModelProvider.Factory; none of the cases changes the
     * result.
     */
    public final ViewModelProvider.Factory getDefaultViewModelFactory() {
        int branch = this.branch;
        ComponentActivity owner = this.owner;
        switch (branch) {
            case 1:
                return owner.getDefaultViewModelProviderFactory();
            case 3:
                return owner.getDefaultViewModelProviderFactory();
            case 5:
                return owner.getDefaultViewModelProviderFactory();
            case 7:
                return owner.getDefaultViewModelProviderFactory();
            case 9:
                return owner.getDefaultViewModelProviderFactory();
            default:
                return owner.getDefaultViewModelProviderFactory();
        }
    }
}
