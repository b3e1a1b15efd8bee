/*
 * Checked exception for failing to get a remote context, optionally wrapping the reflection error
 * behind it.
 */
package app.dynamic;

public final class RemoteContextException extends Exception {
    public RemoteContextException() {
        super("Could not get remote context.");
    }

    public RemoteContextException(String str, ReflectiveOperationException reflectiveOperationException) {
        super(str, reflectiveOperationException);
    }
}
