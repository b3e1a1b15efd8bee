/*
 * Saved state that adds one selected flag to its parent's state, written as an int after it.
 */
package app.savedstate;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.e3_2;

public final class SavedState extends u0.b_2 {

    public static final Parcelable.Creator<SavedState> CREATOR = new e3_2(8);
    public boolean selected;


    public SavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.selected = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.B, flags);
        // Written after B, matching the constructor, which reads the parent part through super
        // before reading the flag.
        parcel.writeInt(this.selected ? 1 : 0);
    }
}
