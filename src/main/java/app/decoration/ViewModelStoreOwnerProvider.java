package app.decoration;

import androidx.lifecycle.v1_2;

/**
 * Every mode runs the same code: producer.b() cast to v1_2. mode only tells instances apart.
 */
public final class ViewModelStoreOwnerProvider extends eg.g_2 implements dg.a_2 {
   public final int mode;
   public final dg.a_2 producer;

   public ViewModelStoreOwnerProvider(dg.a_2 producer, int mode) {
      super(0);
      this.mode = mode;
      this.producer = producer;
   }

   public final v1_2 getViewModelStoreOwner() {
      int mode = this.mode;
      dg.a_2 producer = this.producer;
      switch (mode) {
      case 0:
         // A producer result that is not a v1_2 makes the cast throw ClassCastException.
         return (v1_2) producer.b();
      case 1:
         return (v1_2) producer.b();
      case 2:
         return (v1_2) producer.b();
      case 3:
         return (v1_2) producer.b();
      case 4:
         return (v1_2) producer.b();
      case 5:
         return (v1_2) producer.b();
      case 6:
         return (v1_2) producer.b();
      default:
         return (v1_2) producer.b();
      }
   }

   @Override
   public final Object b() {
      switch (this.mode) {
      case 0:
         return this.getViewModelStoreOwner();
      case 1:
         return this.getViewModelStoreOwner();
      case 2:
         return this.getViewModelStoreOwner();
      case 3:
         return this.getViewModelStoreOwner();
      case 4:
         return this.getViewModelStoreOwner();
      case 5:
         return this.getViewModelStoreOwner();
      case 6:
         return this.getViewModelStoreOwner();
      default:
         return this.getViewModelStoreOwner();
      }
   }
}
