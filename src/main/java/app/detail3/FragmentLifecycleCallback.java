package app.detail3;

import androidx.fragment.app.e0_2;
import androidx.fragment.app.x0_2;

import app.adapter.MoreEventFragment;
import app.adapter.TimeFragment;
import app.privacy.SettingsFragment;
import app.timedetail.TimeDetailFragment;
import app.zalvolia.ZalvoLiaFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * One callback class serves several owners. `type` picks which handler body runs, and any other
 * type ignores the event.
 */
public final class FragmentLifecycleCallback extends com.bumptech.glide.f_2 {
   public final int type;
   public final e0_2 owner;

   public FragmentLifecycleCallback(int type, e0_2 owner) {
      super();
      this.type = type;
      this.owner = owner;
   }

   @Override
   public final void C(x0_2 fm, e0_2 fragment) {
      switch (this.type) {
      case 0:
         Intrinsics.checkNotNullParameter(fm, "fm");
         Intrinsics.checkNotNullParameter(fragment, "f");
         // Only SettingsFragment events act here. The cast assumes every type-0 instance is
         // created with a DetailFragment as owner.
         if (fragment instanceof SettingsFragment) {
            DetailFragment.exitPrivateMode((DetailFragment) this.owner);
         }
         return;
      default:
         return;
      }
   }

   @Override
   public final void D(x0_2 fm, e0_2 fragment) {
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

         if (fragment instanceof MoreEventFragment) {
            timeFragment.showMore = false;
         }
         return;
      default:
         return;
      }
   }

   @Override
   public final void E() {
   }
}
