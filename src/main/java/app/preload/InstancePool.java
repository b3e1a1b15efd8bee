/*
 * Fixed-capacity stack of reusable objects in a SparseArray keyed 0 to size-1: release pushes at
 * index size and acquire pops from size-1, so the most recently released instance comes back
 * first.
 */
package app.preload;

import android.util.SparseArray;

import androidx.core.util.Pools;

import kotlin.jvm.internal.Intrinsics;

public final class InstancePool implements Pools.Pool<Object> {
    public final int capacity;
    public final SparseArray<Object> items;
    public int size;

    public InstancePool(int capacity) {
        this.capacity = capacity;
        this.items = new SparseArray<>(capacity);
    }

    @Override
    public Object acquire() {
        int size = this.size;
        if (size > 0) {
            // Removing the top slot keeps the keys contiguous from 0; an empty pool returns null.
            int index = size - 1;
            SparseArray<Object> sparseArray = this.items;
            Object obj = sparseArray.get(index);
            sparseArray.remove(index);
            this.size--;
            return obj;
        }
        return null;
    }

    @Override
    public boolean release(Object instance) {
        Intrinsics.checkNotNullParameter(instance, "instance");
        // SparseArray.indexOfValue compares with ==, so only the very same instance counts as a
        // duplicate, and that throws.
        int indexOfValue = this.items.indexOfValue(instance);
        boolean alreadyPooled = false;
        if (indexOfValue >= 0) {
            alreadyPooled = true;
        }
        if (alreadyPooled) {
            throw new IllegalStateException("Already in the pool!");
        }
        int index = this.size;
        // A full pool rejects the instance and returns false.
        if (index < this.capacity) {
            this.items.put(index, instance);
            this.size++;
            return true;
        }
        return false;
    }
}
