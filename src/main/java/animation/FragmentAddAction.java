package animation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Applies one fragment operation to a transaction, chosen by kind: 0 adds the fragment, any other
 * value replaces the container's content with it.
 */
public final class FragmentAddAction extends Lambda implements Function1 {
    public final boolean addToBackStack;
    public final int containerId;
    public final int kind;
    public final Fragment fragment;
    public final String tag;

    public FragmentAddAction(int containerId, Fragment fragment, String tag, boolean addToBackStack, int kind) {
        // Arity one: the transaction is the only argument.
        super(1);
        this.kind = kind;
        this.containerId = containerId;
        this.fragment = fragment;
        this.tag = tag;
        this.addToBackStack = addToBackStack;
    }

    public final void invoke(FragmentTransaction transaction) {
        switch (this.kind) {
            case 0: {
                int containerId = this.containerId;
                Fragment fragment = this.fragment;
                String tag = this.tag;
                boolean addToBackStack = this.addToBackStack;
                transaction.add(containerId, fragment, tag);
                // Either operation is followed by addToBackStack(null) only when addToBackStack is
                // set.
                if (addToBackStack) {
                    transaction.addToBackStack(null);
                    return;
                }
                return;
            }
            default: {
                int containerId = this.containerId;
                Fragment fragment = this.fragment;
                String tag = this.tag;
                boolean addToBackStack = this.addToBackStack;
                transaction.replace(containerId, fragment, tag);
                if (addToBackStack) {
                    transaction.addToBackStack(null);
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object obj) {
        // Both kinds take the same path; a non-FragmentTransaction argument makes the cast throw
        // ClassCastException.
        switch (this.kind) {
            case 0:
                invoke((FragmentTransaction) obj);
                return Unit.INSTANCE;
            default:
                invoke((FragmentTransaction) obj);
                return Unit.INSTANCE;
        }
    }
}
