/*
 * Exposes the ViewModelStore of a lazily resolved owner as a no-argument function. invoke()
 * forwards to getViewModelStore(). That method reads the Lazy value, casts it to
 * ViewModelStoreOwner and asks it for its store. The mode switch never changes the result, so
 * instances differ only by the owner they wrap.
 */
package app.decoration;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Every mode runs the same code. The owner is resolved from the lazy owner on each call; nothing is
 * cached here.
 */
public final class ViewModelStoreProvider extends Lambda implements Function0 {
   public final int mode;
   /**
    * Its value must be a ViewModelStoreOwner. Another type throws ClassCastException, and a null
    * value throws NullPointerException at getViewModelStore().
    */
   public final Lazy owner;

   public ViewModelStoreProvider(Lazy owner, int mode) {
      // Arity 0 tells the Kotlin Lambda base that this function takes no arguments, matching
      // Function0.
      super(0);
      this.mode = mode;
      this.owner = owner;
   }

   public final ViewModelStore getViewModelStore() {
      int mode = this.mode;
      Lazy source = this.owner;
      switch (mode) {
      case 0:
         // The store returned is whatever the owner holds at call time. Nothing is kept in this
         // object.
         return ((ViewModelStoreOwner) source.getValue()).getViewModelStore();
      case 1:
         return ((ViewModelStoreOwner) source.getValue()).getViewModelStore();
      case 2:
         return ((ViewModelStoreOwner) source.getValue()).getViewModelStore();
      case 3:
         return ((ViewModelStoreOwner) source.getValue()).getViewModelStore();
      case 4:
         return ((ViewModelStoreOwner) source.getValue()).getViewModelStore();
      case 5:
         return ((ViewModelStoreOwner) source.getValue()).getViewModelStore();
      case 6:
         return ((ViewModelStoreOwner) source.getValue()).getViewModelStore();
      // Covers every mode other than 0–6, with the same behaviour as the numbered cases.
      default:
         return ((ViewModelStoreOwner) source.getValue()).getViewModelStore();
      }
   }

   @Override
   public final Object invoke() {
      // Returns the store as Object to satisfy Function0. Each branch makes the same call.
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
