package app.decoration;

import androidx.lifecycle.u1_2;

/**
 * Every mode runs the same code. The owner is resolved through d_2.b on each call; nothing is
 * cached here.
 */
public final class ViewModelStoreProvider extends eg.g_2 implements dg.a_2 {
   public final int mode;
   public final tf.c_2 owner;

   public ViewModelStoreProvider(tf.c_2 owner, int mode) {
      super(0);
      this.mode = mode;
      this.owner = owner;
   }

   public final u1_2 getViewModelStore() {
      int mode = this.mode;
      tf.c_2 source = this.owner;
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
   public final Object b() {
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
