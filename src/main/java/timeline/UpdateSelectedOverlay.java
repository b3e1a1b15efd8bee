/*
 * Stateless singleton token: any two instances are equal, hashCode is a fixed constant and
 * toString returns the class name, so it works as a value-compared marker.
 */
package timeline;

public final class UpdateSelectedOverlay {
    public static final UpdateSelectedOverlay INSTANCE = new UpdateSelectedOverlay();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdateSelectedOverlay)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -139822031;
    }

    @Override
    public final String toString() {
        return "UpdateSelectedOverlay";
    }
}
