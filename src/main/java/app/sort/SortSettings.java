/*
 * A mutable pair of sort mode and sort order, with defaults 3 and 1, compared by value on both
 * fields.
 */
package app.sort;

public final class SortSettings {
    public int sortMode = 3;
    public int sortOrder = 1;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SortSettings)) {
            return false;
        }

        SortSettings otherSet = (SortSettings) other;

        if (this.sortMode != otherSet.sortMode) {
            return false;
        }
        return this.sortOrder == otherSet.sortOrder;
    }

    @Override
    public final int hashCode() {
        // Simple hash code generation
        return this.sortMode * 31 + this.sortOrder;
    }

    @Override
    public final String toString() {
        return "SortManager(mAlbumSortMode=" + this.sortMode + ", mAlbumSortOrder=" + this.sortOrder + ')';
    }
}
