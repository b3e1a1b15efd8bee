package app.decoration;

import androidx.lifecycle.r_2;
import androidx.lifecycle.v1_2;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Every mode runs the same code: extras from the resolved owner, or c1.a_2.b as fallback.
 */
public final class CreationExtrasProvider extends Lambda implements Function0 {
   public final int mode;
   public final Lazy owner;

   public CreationExtrasProvider(Lazy owner, int mode) {
      super(0);
      this.mode = mode;
      this.owner = owner;
   }

   public final c1.b_2 getCreationExtras() {
      int mode = this.mode;
      // Stays null unless the resolved owner is also an r_2, which selects the fallback below.
      r_2 extrasOwner = null;
      Lazy source = this.owner;
      switch (mode) {
      case 0: {
         v1_2 storeOwner = com.bumptech.glide.d_2.b(source);
         if (storeOwner instanceof r_2) {
            extrasOwner = (r_2) storeOwner;
         }

         // Owners that are not an r_2 always get the shared c1.a_2.b instead of their own extras.
         return extrasOwner != null ? extrasOwner.v() : c1.a_2.b;
      }
      case 1: {
         v1_2 storeOwner = com.bumptech.glide.d_2.b(source);
         if (storeOwner instanceof r_2) {
            extrasOwner = (r_2) storeOwner;
         }

         return extrasOwner != null ? extrasOwner.v() : c1.a_2.b;
      }
      case 2: {
         v1_2 storeOwner = com.bumptech.glide.d_2.b(source);
         if (storeOwner instanceof r_2) {
            extrasOwner = (r_2) storeOwner;
         }

         return extrasOwner != null ? extrasOwner.v() : c1.a_2.b;
      }
      case 3: {
         v1_2 storeOwner = com.bumptech.glide.d_2.b(source);
         if (storeOwner instanceof r_2) {
            extrasOwner = (r_2) storeOwner;
         }

         return extrasOwner != null ? extrasOwner.v() : c1.a_2.b;
      }
      case 4: {
         v1_2 storeOwner = com.bumptech.glide.d_2.b(source);
         if (storeOwner instanceof r_2) {
            extrasOwner = (r_2) storeOwner;
         }

         return extrasOwner != null ? extrasOwner.v() : c1.a_2.b;
      }
      case 5: {
         v1_2 storeOwner = com.bumptech.glide.d_2.b(source);
         if (storeOwner instanceof r_2) {
            extrasOwner = (r_2) storeOwner;
         }

         return extrasOwner != null ? extrasOwner.v() : c1.a_2.b;
      }
      case 6: {
         v1_2 storeOwner = com.bumptech.glide.d_2.b(source);
         if (storeOwner instanceof r_2) {
            extrasOwner = (r_2) storeOwner;
         }

         return extrasOwner != null ? extrasOwner.v() : c1.a_2.b;
      }
      default: {
         v1_2 storeOwner = com.bumptech.glide.d_2.b(source);
         if (storeOwner instanceof r_2) {
            extrasOwner = (r_2) storeOwner;
         }

         return extrasOwner != null ? extrasOwner.v() : c1.a_2.b;
      }
      }
   }

   @Override
   public final Object invoke() {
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
