package app.detail;

import androidx.lifecycle.Observer;

/**
 * Adapts a function to Observer. Both kinds pass every value to the function unchanged.
 */
public final class FunctionObserver implements Observer, eg.d_2 {
    public final int kind;
    public final dg.l_2 function;

    public FunctionObserver(int kind, dg.l_2 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                this.function.c(obj);
                return;
            default:
                this.function.c(obj);
                return;
        }
    }

    @Override // eg.d_2
    public final dg.l_2 a() {
        return this.function;
    }

    /**
     * Equality and hash depend only on the wrapped function. Two wrappers around the same function
     * are equal and hash alike, so either one can find the other in a set or map of observers.
     */
    @Override
    public final boolean equals(Object other) {
        switch (this.kind) {
            case 0:
                if (!(other instanceof Observer) || !(other instanceof eg.d_2)) {
                    return false;
                }
                return qf.c_2.d(this.function, ((eg.d_2) other).a());
            default:
                if (!(other instanceof Observer) || !(other instanceof eg.d_2)) {
                    return false;
                }
                return qf.c_2.d(this.function, ((eg.d_2) other).a());
        }
    }

    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                return this.function.hashCode();
            default:
                return this.function.hashCode();
        }
    }
}
