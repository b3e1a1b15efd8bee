/*
 * A single-method contract, clear(), implemented by each cache class in this package.
 */
package app.cache2;

public interface Cache {
    void clear();
}
