/*
 * Runnable posted for the video detail screen whose work is chosen by the action index. Action 0
 * calls the pager listener's onIdle only when the fragment is not ready, not paused, not seeking
 * and not visible to the user. Action 1 hides the time layout. Any other index resumes playback,
 * marks the play button selected and flags the fragment as unpaused and initialized.
 */
package app.ui.player;

import android.view.View;

import app.detail.DetailItemFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DelayedAction implements java.lang.Runnable {
   
   public final int action;
   public final VideoDetailFragment fragment;

   public DelayedAction(VideoDetailFragment vd, int index) {
      action = index;
      fragment=vd;
   }

   @Override
   public final void run() {
      switch (action) {
         case 0: {
            int initialValue = VideoDetailFragment.INITIAL_VALUE;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            if (!fragment.isReady && !fragment.isPaused && !fragment.isSeeking && !fragment.isVisibleToUser)
               fragment.pagerListener.onIdle();
            break;
            }
         case 1: {
            int initialValue = VideoDetailFragment.INITIAL_VALUE;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            View timeLayout = fragment.videoTimeLayout;
            if (timeLayout != null) {
               timeLayout.setVisibility(android.view.View.GONE);
            } else {
               // A null time layout is reported as an uninitialized property, not skipped.
               Intrinsics.throwUninitializedPropertyAccessException("mVideoTimeLayout");
            }
            break;
         }
         default: {
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            DetailItemFragment detailItemFragment = fragment.getCurrentFragment();
            if (detailItemFragment != null) {
               detailItemFragment.playVideo();
            }
            View playButton = fragment.mPlayBtn;
            if (playButton == null) {
               // throwUninitializedPropertyAccessException always throws, so the throw null below
               // is never reached. It only lets the compiler treat playButton as non-null
               // afterwards.
               Intrinsics.throwUninitializedPropertyAccessException("mPlayBtn");
               throw null;
            }
            // Selected matches ActionClickListener's meaning of playing, so the next click on the
            // button pauses.
            playButton.setSelected(true);
            fragment.isPaused = false;
            fragment.isInitialized = true;
            break;
         }
      }
   }
}
