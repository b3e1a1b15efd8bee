/*
 * Supplies an object on demand; callers get whatever provide() returns.
 */
package callbacks;

public interface ObjectSupplier {
    Object provide();
}
