/*
 * Parcelable holding a boolean, an app event listener and a second raw binder, written as
 * safe-parcel fields 1 to 3 inside one header. The constructor turns the first binder into a
 * listener: the in-process object when queryLocalInterface finds one under the listener
 * descriptor, otherwise a proxy wrapping the binder. writeToParcel reverses this by writing the
 * listener's asBinder().
 */
package app.ads.model;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import app.ads.client.AppEventListenerProxy;
import app.ads.client.AppEventListenerStub;
import app.ads.client.IAppEventListener;
import app.creator.ParcelableCreator;
import app.parcel.ParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class AppEventParcelable extends AbstractSafeParcelable {
   

   public static final Parcelable.Creator<AppEventParcelable> CREATOR = new ParcelableCreator(14);
   public final boolean flag;
   public final IAppEventListener appEventListener;
   public final IBinder binder;

   public AppEventParcelable(boolean bool, IBinder iBinder, IBinder iBinder2) {
      flag = bool;
      IAppEventListener listener = null;
      if (iBinder != null) {
         int marker = AppEventListenerStub.MARKER;
         IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
         if (localInterface instanceof IAppEventListener) {
            listener = (IAppEventListener) localInterface;
         } else {
            listener = new AppEventListenerProxy(iBinder);
         }
      }
      appEventListener=listener;
      binder=iBinder2;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The position returned by beginHeader must reach finishHeader after the last field is
      // written, so the header can be closed around all three fields.
      int n = ParcelWriter.beginHeader(parcel, 20293);
      ParcelWriter.writeBoolean(parcel, 1, (boolean) this.flag);
      IAppEventListener iInterface = this.appEventListener;
      // A null listener is written as a null binder in field 2.
      ParcelWriter.writeBinder(parcel, 2, iInterface == null ? null : iInterface.asBinder());
      ParcelWriter.writeBinder(parcel, 3, this.binder);
      ParcelWriter.finishHeader(parcel, n);
   }
}
