/*
 * Holds two ints in a two-element array, the first at index 0.
 */
package stream.util;

public final class IntPair {
    public final int[] values = new int[2];

    public IntPair(int first, int second) {
        this.values[0] = first;
        this.values[1] = second;
    }
}
