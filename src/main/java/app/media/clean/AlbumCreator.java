/*
 * Rebuilds Album objects from a Parcel through the Album parcel constructor, and makes typed Album
 * arrays for the Parcelable framework.
 */
package app.media.clean;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;

public final class AlbumCreator implements Parcelable.Creator
{

    @Override
    public final Album createFromParcel(final Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        return new Album(parcel);
    }

    @Override
    public final Album[] newArray(int size) {
        return new Album[size];
    }
}
