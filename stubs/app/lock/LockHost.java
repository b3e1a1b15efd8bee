package app.lock;

/**
 * Stand-in for the PIN library's host interface (the library is not served). The activity that
 * shows the PIN screen keeps the private folder's PIN: getPassword() answers null while none is
 * set.
 */
public interface LockHost {
    String getPassword();

    void setPassword(String password);

    /**
     * Called after a new PIN was stored.
     */
    void onLockChanged();

    /**
     * Whether the host keeps its window secure (no screenshots) while the PIN screen shows; false
     * unless the host says otherwise.
     */
    default boolean isSecureScreen() {
        return false;
    }
}
