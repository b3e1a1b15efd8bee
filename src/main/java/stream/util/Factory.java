/*
 * Abstraction for anything that hands out an object through create.
 */
package stream.util;

public interface Factory {
    Object create();
}
