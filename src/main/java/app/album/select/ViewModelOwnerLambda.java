/*
 * Supplies a fragment's view model lazy with the hosting activity's ViewModelStore or default
 * ViewModelProvider.Factory, so view models built this way are scoped to the activity. invoke
 * picks one of the two by kind: every even kind from 0 to 28 gets the store, and every odd kind,
 * and any kind outside that range, gets the factory. Both helpers call requireActivity, so a call
 * before the fragment is attached, or after it is detached, throws IllegalStateException.
 */
package app.album.select;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelOwnerLambda extends Lambda implements Function0 {

    public ViewModelOwnerLambda(int kind, Fragment fragment) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Every branch makes the same call, so every kind gets the activity's default factory.
     */
    public final ViewModelProvider.Factory defaultViewModelFactory() {
        int kind = this.kind;
        Fragment fragment = this.fragment;
        switch (kind) {
            case 1:
                return ViewModelOwnerLambda.getActivityViewModelFactory(fragment, "requireActivity().defaultViewModelProviderFactory");
            case 3:
                return ViewModelOwnerLambda.getActivityViewModelFactory(fragment, "requireActivity().defaultViewModelProviderFactory");
            case 7:
                return ViewModelOwnerLambda.getActivityViewModelFactory(fragment, "requireActivity().defaultViewModelProviderFactory");
            case 5:
                return ViewModelOwnerLambda.getActivityViewModelFactory(fragment, "requireActivity().defaultViewModelProviderFactory");
            case 9:
                return ViewModelOwnerLambda.getActivityViewModelFactory(fragment, "requireActivity().defaultViewModelProviderFactory");
            case 11:
                return ViewModelOwnerLambda.getActivityViewModelFactory(fragment, "requireActivity().defaultViewModelProviderFactory");
            case 13:
                return ViewModelOwnerLambda.getActivityViewModelFactory(fragment, "requireActivity().defaultViewModelProviderFactory");
            case 15:
                return ViewModelOwnerLambda.getActivityViewModelFactory(fragment, "requireActivity().defaultViewModelProviderFactory");
            case 17:
                return ViewModelOwnerLambda.getActivityViewModelFactory(fragment, "requireActivity().defaultViewModelProviderFactory");
            case 19:
                return ViewModelOwnerLambda.getActivityViewModelFactory(fragment, "requireActivity().defaultViewModelProviderFactory");
            case 21:
                return ViewModelOwnerLambda.getActivityViewModelFactory(fragment, "requireActivity().defaultViewModelProviderFactory");
            case 23:
                return ViewModelOwnerLambda.getActivityViewModelFactory(fragment, "requireActivity().defaultViewModelProviderFactory");
            case 25:
                return ViewModelOwnerLambda.getActivityViewModelFactory(fragment, "requireActivity().defaultViewModelProviderFactory");
            case 27:
                return ViewModelOwnerLambda.getActivityViewModelFactory(fragment, "requireActivity().defaultViewModelProviderFactory");
            default:
                return ViewModelOwnerLambda.getActivityViewModelFactory(fragment, "requireActivity().defaultViewModelProviderFactory");
        }
    }

    @Override
    public final Object invoke() {
        // Dispatch is by parity. Kind 2, used by SelectListFragment for its store, returns the
        // activity's ViewModelStore; kind 3 returns the factory; kind 29 or -1 falls to the
        // default and also returns the factory.
        switch (this.kind) {
            case 0:
                return this.viewModelStore();
            case 1:
                return this.defaultViewModelFactory();
            case 2:
                return this.viewModelStore();
            case 3:
                return this.defaultViewModelFactory();
            case 4:
                return this.viewModelStore();
            case 5:
                return this.defaultViewModelFactory();
            case 6:
                return this.viewModelStore();
            case 7:
                return this.defaultViewModelFactory();
            case 8:
                return this.viewModelStore();
            case 9:
                return this.defaultViewModelFactory();
            case 10:
                return this.viewModelStore();
            case 11:
                return this.defaultViewModelFactory();
            case 12:
                return this.viewModelStore();
            case 13:
                return this.defaultViewModelFactory();
            case 14:
                return this.viewModelStore();
            case 15:
                return this.defaultViewModelFactory();
            case 16:
                return this.viewModelStore();
            case 17:
                return this.defaultViewModelFactory();
            case 18:
                return this.viewModelStore();
            case 19:
                return this.defaultViewModelFactory();
            case 20:
                return this.viewModelStore();
            case 21:
                return this.defaultViewModelFactory();
            case 22:
                return this.viewModelStore();
            case 23:
                return this.defaultViewModelFactory();
            case 24:
                return this.viewModelStore();
            case 25:
                return this.defaultViewModelFactory();
            case 26:
                return this.viewModelStore();
            case 27:
                return this.defaultViewModelFactory();
            case 28:
                return this.viewModelStore();
            default:
                return this.defaultViewModelFactory();
        }
    }

    /**
     * Every branch makes the same call, so every kind gets the activity's ViewModelStore; view
     * models in it live until the activity is finally destroyed.
     */
    public final ViewModelStore viewModelStore() {
        int kind = this.kind;
        Fragment fragment = this.fragment;
        switch (kind) {
            case 0:
                return ViewModelOwnerLambda.getActivityViewModelStore(fragment, "requireActivity().viewModelStore");
            case 4:
                return ViewModelOwnerLambda.getActivityViewModelStore(fragment, "requireActivity().viewModelStore");
            case 2:
                return ViewModelOwnerLambda.getActivityViewModelStore(fragment, "requireActivity().viewModelStore");
            case 6:
                return ViewModelOwnerLambda.getActivityViewModelStore(fragment, "requireActivity().viewModelStore");
            case 8:
                return ViewModelOwnerLambda.getActivityViewModelStore(fragment, "requireActivity().viewModelStore");
            case 10:
                return ViewModelOwnerLambda.getActivityViewModelStore(fragment, "requireActivity().viewModelStore");
            case 12:
                return ViewModelOwnerLambda.getActivityViewModelStore(fragment, "requireActivity().viewModelStore");
            case 14:
                return ViewModelOwnerLambda.getActivityViewModelStore(fragment, "requireActivity().viewModelStore");
            case 16:
                return ViewModelOwnerLambda.getActivityViewModelStore(fragment, "requireActivity().viewModelStore");
            case 18:
                return ViewModelOwnerLambda.getActivityViewModelStore(fragment, "requireActivity().viewModelStore");
            case 20:
                return ViewModelOwnerLambda.getActivityViewModelStore(fragment, "requireActivity().viewModelStore");
            case 22:
                return ViewModelOwnerLambda.getActivityViewModelStore(fragment, "requireActivity().viewModelStore");
            case 24:
                return ViewModelOwnerLambda.getActivityViewModelStore(fragment, "requireActivity().viewModelStore");
            case 26:
                return ViewModelOwnerLambda.getActivityViewModelStore(fragment, "requireActivity().viewModelStore");
            default:
                return ViewModelOwnerLambda.getActivityViewModelStore(fragment, "requireActivity().viewModelStore");
        }
    }

    /**
     * Fixed at construction; it decides what invoke returns.
     */
    public final int kind;
    /**
     * Used only to reach its activity; it must be attached when invoke runs.
     */
    public final Fragment fragment;

    /**
     * The activity's default factory.
     */
    static ViewModelProvider.Factory getActivityViewModelFactory(Fragment fragment, String expression) {
        return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }

    /**
     * The same store for every fragment in that activity, which is what lets them share view
     * models.
     */
    static ViewModelStore getActivityViewModelStore(Fragment fragment, String expression) {
        return fragment.requireActivity().getViewModelStore();
    }
}
