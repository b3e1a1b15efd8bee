package app.decoration;

import androidx.lifecycle.u1_2;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Every mode runs the same code. The owner is resolved through d_2.b on each call; nothing is
 * cached here.
 */
public final class ViewModelStoreProvider extends Lambda implements Function0 {
   public final int mode;
   public final Lazy owner;

   public ViewModelStoreProvider(Lazy owner, int mode) {
      super(0);
      this.mode = mode;
      this.owner = owner;
   }

   public final u1_2 getViewModelStore() {
      int mode = this.mode;
      Lazy source = this.owner;
      switch (mode) {
      case 0:
         // Because nothing is cached, each call reflects the current owner and store.
         return com.bumptech.glide.d_2.b(source).z();
      case 1:
         return com.bumptech.glide.d_2.b(source).z();
      case 2:
         return com.bumptech.glide.d_2.b(source).z();
      case 3:
         return com.bumptech.glide.d_2.b(source).z();
      case 4:
         return com.bumptech.glide.d_2.b(source).z();
      case 5:
         return com.bumptech.glide.d_2.b(source).z();
      case 6:
         return com.bumptech.glide.d_2.b(source).z();
      default:
         return com.bumptech.glide.d_2.b(source).z();
      }
   }

   @Override
   public final Object invoke() {
      switch (this.mode) {
      case 0:
         return this.getViewModelStore();
      case 1:
         return this.getViewModelStore();
      case 2:
         return this.getViewModelStore();
      case 3:
         return this.getViewModelStore();
      case 4:
         return this.getViewModelStore();
      case 5:
         return this.getViewModelStore();
      case 6:
         return this.getViewModelStore();
      default:
         return this.getViewModelStore();
      }
   }
}
