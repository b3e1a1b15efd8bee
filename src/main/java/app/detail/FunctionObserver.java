/*
 * Wraps a Kotlin function as a LiveData Observer that calls the function with each new value.
 * Through FunctionAdapter it exposes the wrapped function, so wrappers are compared by the
 * function they hold. Both kind values behave identically in every method.
 */
package app.detail;

import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserver implements Observer, FunctionAdapter {
    public final int kind;
    public final Function1 function;

    public FunctionObserver(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                this.function.invoke(obj);
                return;
            default:
                this.function.invoke(obj);
                return;
        }
    }

    @Override // kotlin.jvm.internal.FunctionAdapter
    public final Function1 getFunctionDelegate() {
        return this.function;
    }

    /**
     * Equal when the other object is both an Observer and a FunctionAdapter and its delegate
     * equals this function. A fresh wrapper around the same function therefore matches an existing
     * one.
     */
    @Override
    public final boolean equals(Object other) {
        switch (this.kind) {
            case 0:
                if (!(other instanceof Observer) || !(other instanceof FunctionAdapter)) {
                    return false;
                }
                return Intrinsics.areEqual(this.function, ((FunctionAdapter) other).getFunctionDelegate());
            default:
                if (!(other instanceof Observer) || !(other instanceof FunctionAdapter)) {
                    return false;
                }
                return Intrinsics.areEqual(this.function, ((FunctionAdapter) other).getFunctionDelegate());
        }
    }

    /**
     * Uses the function's hash so it stays consistent with equals.
     */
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
