package animation;

import androidx.fragment.app.a_2;
import androidx.fragment.app.e0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Applies one fragment operation to a transaction, chosen by kind: 0 calls g with a trailing 1,
 * any other value calls j.
 */
public final class FragmentAddAction extends Lambda implements Function1 {
    public final boolean addToBackStack;
    public final int containerId;
    public final int kind;
    public final e0_2 fragment;
    public final String tag;

    public FragmentAddAction(int containerId, e0_2 fragment, String tag, boolean addToBackStack, int kind) {
        // Arity one: the transaction is the only argument.
        super(1);
        this.kind = kind;
        this.containerId = containerId;
        this.fragment = fragment;
        this.tag = tag;
        this.addToBackStack = addToBackStack;
    }

    public final void invoke(a_2 transaction) {
        switch (this.kind) {
            case 0: {
                int containerId = this.containerId;
                e0_2 fragment = this.fragment;
                String tag = this.tag;
                boolean addToBackStack = this.addToBackStack;
                transaction.g(containerId, fragment, tag, 1);
                // Either operation is followed by c(null) only when addToBackStack is set.
                if (addToBackStack) {
                    transaction.c(null);
                    return;
                }
                return;
            }
            default: {
                int containerId = this.containerId;
                e0_2 fragment = this.fragment;
                String tag = this.tag;
                boolean addToBackStack = this.addToBackStack;
                transaction.j(containerId, fragment, tag);
                if (addToBackStack) {
                    transaction.c(null);
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object obj) {
        // Both kinds take the same path; a non-a_2 argument makes the cast throw
        // ClassCastException.
        switch (this.kind) {
            case 0:
                invoke((a_2) obj);
                return Unit.INSTANCE;
            default:
                invoke((a_2) obj);
                return Unit.INSTANCE;
        }
    }
}
