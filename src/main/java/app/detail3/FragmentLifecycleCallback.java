/*
 * Fragment lifecycle observer whose behaviour depends on type and the owner it was built with.
 * Type 0, with a DetailFragment owner, ends private mode when a SettingsFragment is destroyed.
 * Type 2, with a TimeFragment owner, clears that fragment's flags when certain fragments detach.
 * Every other combination of type and event does nothing.
 */
package app.detail3;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.adapter.MoreEventFragment;
import app.adapter.TimeFragment;
import settings.SettingsFragment;
import app.timedetail.TimeDetailFragment;
import app.zalvolia.ZalvoLiaFragment;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentLifecycleCallback extends FragmentManager.FragmentLifecycleCallbacks {
   /**
    * Only 0 and 2 have effects, each in a different callback.
    */
   public final int type;
   /**
    * Must be a DetailFragment for type 0 and a TimeFragment for type 2. Otherwise the cast in the
    * matching callback throws ClassCastException.
    */
   public final Fragment owner;

   public FragmentLifecycleCallback(int type, Fragment owner) {
      super();
      this.type = type;
      this.owner = owner;
   }

   @Override
   public final void onFragmentDestroyed(FragmentManager fm, Fragment fragment) {
      switch (this.type) {
      case 0:
         Intrinsics.checkNotNullParameter(fm, "fm");
         Intrinsics.checkNotNullParameter(fragment, "f");
         if (fragment instanceof SettingsFragment) {
            DetailFragment.exitPrivateMode((DetailFragment) this.owner);
         }
         return;
      default:
         return;
      }
   }

   @Override
   public final void onFragmentDetached(FragmentManager fm, Fragment fragment) {
      switch (this.type) {
      case 2:
         Intrinsics.checkNotNullParameter(fm, "fm");
         Intrinsics.checkNotNullParameter(fragment, "f");
         TimeFragment timeFragment = (TimeFragment) this.owner;
         // With a pending update only ZalvoLiaFragment clears timeDetailHandled; without one
         // only TimeDetailFragment does.
         if (timeFragment.hasPendingUpdate && fragment instanceof ZalvoLiaFragment) {
            timeFragment.timeDetailHandled = false;
         } else if (!timeFragment.hasPendingUpdate && fragment instanceof TimeDetailFragment) {
            timeFragment.timeDetailHandled = false;
         }

         // Checked regardless of the branch above, so a MoreEventFragment detach always resets
         // showMore.
         if (fragment instanceof MoreEventFragment) {
            timeFragment.showMore = false;
         }
         return;
      default:
         return;
      }
   }

   /**
    * Has no effect.
    */
   public final void E() {
   }
}
