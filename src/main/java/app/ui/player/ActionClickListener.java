/*
 * Click handler for the video detail screen whose behaviour is chosen by the action index. Action
 * 0 closes the screen: it switches off the pending transition animation, then sends a back press
 * to the hosting activity. Any other index toggles playback of the current page. The clicked
 * view's selected state serves as the play/pause flag and is also stored on the fragment.
 */
package app.ui.player;

import android.app.Activity;
import android.view.View;

import androidx.activity.ComponentActivity;

import app.detail.DetailItemFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements android.view.View.OnClickListener {
   
   public final int action;
   public final VideoDetailFragment fragment;

   public ActionClickListener(VideoDetailFragment vd, int index) {
      action = index;
      fragment=vd;
   }

   @Override
   public final void onClick(View view) {
      switch (action) {
         case 0: {
            int initialValue = VideoDetailFragment.INITIAL_VALUE;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Activity activity = fragment.getActivity();
            if (activity != null) {
               // Passing 0 for both animations makes the following back navigation run without a
               // transition.
               activity.overridePendingTransition(0, 0);
            }

            ComponentActivity componentActivity = fragment.getActivity();
            if (componentActivity != null) {
               componentActivity.onBackPressed();
            }
            break;
         }
         default: {
            int initialValue = VideoDetailFragment.INITIAL_VALUE;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            DetailItemFragment currentFragment = fragment.getCurrentFragment();
            if (currentFragment != null) {
               // A selected view means playing. For example, clicking a selected view pauses, sets
               // isPaused true and deselects it. Clicking an unselected one plays, sets isPaused
               // false and selects it.
               boolean paused = view.isSelected();
               if (paused) {
                  currentFragment.pauseVideo();
               } else {
                  currentFragment.playVideo();
               }

               fragment.isPaused = paused;
               view.setSelected(!paused);
            }
            break;
         }
      }

   }
}
