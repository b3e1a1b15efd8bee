/*
 * Holds the albums to show along with two counters: how many can be selected, and the index of the
 * "more albums" entry. equals, hashCode and toString all read the same three fields, so two
 * instances are equal only when the lists are equal and both counters match.
 */
package album;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AlbumData {
    public final List albumList;
    public int canSelectSize;
    public int moreAlbumIndex;

    /**
     * Both counters start at 0, and callers set them later through the public fields.
     */
    public AlbumData(List albumList) {
        Intrinsics.checkNotNullParameter(albumList, "albumList");
        this.canSelectSize = 0;
        this.albumList = albumList;
        this.moreAlbumIndex = 0;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlbumData)) {
            return false;
        }
        AlbumData albumData = (AlbumData) obj;
        return this.canSelectSize == albumData.canSelectSize && Intrinsics.areEqual(this.albumList, albumData.albumList) && this.moreAlbumIndex == albumData.moreAlbumIndex;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The counter is folded in before the list hash is multiplied. For example, a list hash of
        // 1, canSelectSize 2 and moreAlbumIndex 3 give (1 + 62) * 31 + 3 = 1956.
        return (this.albumList.hashCode() + this.canSelectSize * 31) * 31 + this.moreAlbumIndex;
    }

    @Override // java.lang.Object
    public final String toString() {
        int canSelectSize = this.canSelectSize;
        int moreAlbumIndex = this.moreAlbumIndex;
        StringBuilder startBuilder = new StringBuilder("AlbumData(canSelectSize=").append(canSelectSize).append(", albumList=");
        startBuilder.append(this.albumList);
        startBuilder.append(", moreAlbumIndex=");
        startBuilder.append(moreAlbumIndex);
        startBuilder.append(")");
        return startBuilder.toString();
    }
}
