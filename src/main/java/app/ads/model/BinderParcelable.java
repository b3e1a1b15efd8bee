/*
 * Parcelable pairing a boolean with a binder, written as safe-parcel fields 1 and 2 inside one
 * header. Reading goes through the shared ParcelableCreator built with 13.
 */
package app.ads.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.creator.ParcelableCreator;
import app.parcel.ParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class BinderParcelable extends AbstractSafeParcelable {
   

   public static final Parcelable.Creator<BinderParcelable> CREATOR = new ParcelableCreator(13);
   public final boolean flag;
   public final IBinder binder;

   public BinderParcelable(boolean value, IBinder iBinder) {
      flag = value;
      binder = iBinder;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The header opened here is closed by finishHeader with this position once both fields are
      // written.
      int n = ParcelWriter.beginHeader(parcel, 20293);
      ParcelWriter.writeBoolean(parcel, 1, (boolean) this.flag);
      ParcelWriter.writeBinder(parcel, 2, this.binder);
      ParcelWriter.finishHeader(parcel, n);
   }
}
