/*
 * Supplies the CreationExtras used when a ViewModel is created, as a no-argument Kotlin function.
 * invoke() calls getCreationExtras(). That method reads the lazy owner and returns the owner's
 * default extras when the owner also implements HasDefaultViewModelProviderFactory. The switch on
 * mode never changes the result. The owner is read through Lazy.getValue() on every call, so
 * whether resolution repeats depends on that Lazy's own caching.
 */
package app.decoration;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Every mode runs the same code: extras from the resolved owner, or CreationExtras.Empty as fallback.
 */
public final class CreationExtrasProvider extends Lambda implements Function0 {
   /**
    * Only picks a switch branch. Any value outside 0–6, including negatives, lands in default with
    * the same behaviour.
    */
   public final int mode;
   /**
    * Its value must be a ViewModelStoreOwner. It is read on each call to getCreationExtras(), not
    * stored here.
    */
   public final Lazy owner;

   public CreationExtrasProvider(Lazy owner, int mode) {
      // Arity 0 tells the Kotlin Lambda base that this function takes no arguments, matching
      // Function0.
      super(0);
      this.mode = mode;
      this.owner = owner;
   }

   public final CreationExtras getCreationExtras() {
      int mode = this.mode;
      // Stays null unless the resolved owner is also an HasDefaultViewModelProviderFactory, which selects the fallback below.
      HasDefaultViewModelProviderFactory extrasOwner = null;
      Lazy source = this.owner;
      switch (mode) {
      case 0: {
         // A non-ViewModelStoreOwner value makes this cast throw ClassCastException. A null value
         // passes the cast, fails the instanceof test, and so yields CreationExtras.Empty.
         ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) source.getValue();
         if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
            extrasOwner = (HasDefaultViewModelProviderFactory) storeOwner;
         }

         // Owners that are not an HasDefaultViewModelProviderFactory always get the shared CreationExtras.Empty instead of their own extras.
         return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
      }
      case 1: {
         ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) source.getValue();
         if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
            extrasOwner = (HasDefaultViewModelProviderFactory) storeOwner;
         }

         return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
      }
      case 2: {
         ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) source.getValue();
         if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
            extrasOwner = (HasDefaultViewModelProviderFactory) storeOwner;
         }

         return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
      }
      case 3: {
         ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) source.getValue();
         if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
            extrasOwner = (HasDefaultViewModelProviderFactory) storeOwner;
         }

         return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
      }
      case 4: {
         ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) source.getValue();
         if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
            extrasOwner = (HasDefaultViewModelProviderFactory) storeOwner;
         }

         return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
      }
      case 5: {
         ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) source.getValue();
         if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
            extrasOwner = (HasDefaultViewModelProviderFactory) storeOwner;
         }

         return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
      }
      case 6: {
         ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) source.getValue();
         if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
            extrasOwner = (HasDefaultViewModelProviderFactory) storeOwner;
         }

         return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
      }
      // Reached for every mode other than 0–6. The code is the same as in the numbered cases.
      default: {
         ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) source.getValue();
         if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
            extrasOwner = (HasDefaultViewModelProviderFactory) storeOwner;
         }

         return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
      }
      }
   }

   @Override
   public final Object invoke() {
      // Returns the extras as Object to satisfy Function0. Each branch makes the same call.
      switch (this.mode) {
      case 0:
         return this.getCreationExtras();
      case 1:
         return this.getCreationExtras();
      case 2:
         return this.getCreationExtras();
      case 3:
         return this.getCreationExtras();
      case 4:
         return this.getCreationExtras();
      case 5:
         return this.getCreationExtras();
      case 6:
         return this.getCreationExtras();
      default:
         return this.getCreationExtras();
      }
   }
}
