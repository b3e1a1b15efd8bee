package app.detail3;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

// Even branches supply the activity's view model store, odd ones its default factory.
public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final int branch;
    public final ComponentActivity owner;

    /**
     * Only the owner is held, so the store and factory are fetched at call time, not at
     * construction.
     */
    public ViewModelStoreProvider(ComponentActivity componentActivity, int branch) {
        super(0);
        this.branch = branch;
        this.owner = componentActivity;
    }

    /**
     * Every branch returns the same store. The case labels only mirror the even indices.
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
                return getViewModelStore();
            case 1:
                return getDefaultViewModelFactory();
            case 2:
                return getViewModelStore();
            case 3:
                return getDefaultViewModelFactory();
            case 4:
                return getViewModelStore();
            case 5:
                return getDefaultViewModelFactory();
            case 6:
                return getViewModelStore();
            case 7:
                return getDefaultViewModelFactory();
            case 8:
                return getViewModelStore();
            case 9:
                return getDefaultViewModelFactory();
            case 10:
                return getViewModelStore();
            default:
                return getDefaultViewModelFactory();
        }
    }

    /**
     * Every branch returns the same factory.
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
