/*
 * Adapts a producer function into a no-argument function that returns a ViewModelStoreOwner.
 * invoke() calls getViewModelStoreOwner(), which calls the producer again each time and casts its
 * result. No result is kept, so every call pays the producer's cost and may return a different
 * owner.
 */
package app.decoration;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Every mode runs the same code: producer.invoke() cast to ViewModelStoreOwner. mode only tells instances apart.
 */
public final class ViewModelStoreOwnerProvider extends Lambda implements Function0 {
   public final int mode;
   /**
    * Invoked on every call. Its result is returned, not stored.
    */
   public final Function0 producer;

   public ViewModelStoreOwnerProvider(Function0 producer, int mode) {
      // Arity 0 tells the Kotlin Lambda base that this function takes no arguments, matching
      // Function0.
      super(0);
      this.mode = mode;
      this.producer = producer;
   }

   public final ViewModelStoreOwner getViewModelStoreOwner() {
      int mode = this.mode;
      Function0 producer = this.producer;
      switch (mode) {
      case 0:
         // A producer result that is not a ViewModelStoreOwner makes the cast throw ClassCastException.
         return (ViewModelStoreOwner) producer.invoke();
      case 1:
         return (ViewModelStoreOwner) producer.invoke();
      case 2:
         return (ViewModelStoreOwner) producer.invoke();
      case 3:
         return (ViewModelStoreOwner) producer.invoke();
      case 4:
         return (ViewModelStoreOwner) producer.invoke();
      case 5:
         return (ViewModelStoreOwner) producer.invoke();
      case 6:
         return (ViewModelStoreOwner) producer.invoke();
      // Reached for any mode outside 0–6, with the same behaviour as the numbered cases.
      default:
         // A null producer result passes the cast and is returned as null.
         return (ViewModelStoreOwner) producer.invoke();
      }
   }

   @Override
   public final Object invoke() {
      // Returns the owner as Object to satisfy Function0. Each branch makes the same call.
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
