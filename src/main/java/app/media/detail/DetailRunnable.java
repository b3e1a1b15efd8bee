/*
 * Runs one of two actions on a video detail fragment, chosen by the index fixed at construction:
 * index 0 loads the fragment's current video item into its Media3 video view, and any other index
 * pauses playback through pauseVideoIfPlaying.
 */
package app.media.detail;

import android.net.Uri;

import app.media.clean.VideoItem;
import com.fenvaro.photos.gallery.base.ui.widget.Media3VideoView;
import app.binding.BindingHolder;
import kotlin.jvm.internal.Intrinsics;

public final class DetailRunnable implements Runnable {
   public final int index;
   public final VideoDetailFragment owner;

   public DetailRunnable(VideoDetailFragment fragment, int index) {
      this.index = index;
      this.owner = fragment;
   }

   @Override
   public final void run() {
      int action = this.index;
      VideoDetailFragment fragment = this.owner;
      switch (action) {
         case 0: {
            int flag = VideoDetailFragment.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            VideoItem videoItem = fragment.mediaItem;
            // A null mediaItem makes index 0 do nothing.
            if (videoItem != null) {
               BindingHolder binding = fragment.viewBinding;
               if (binding == null) {
                  // A null viewBinding throws here, so index 0 must run only after the binding
                  // exists.
                  Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
               }

               Media3VideoView videoView = (Media3VideoView)binding.videoView;
               Uri uri = videoItem.getUri();
               // A null URI throws here instead of reaching setVideoURI.
               Intrinsics.checkNotNull(uri);
               videoView.setVideoURI(uri);
            }
            break;
         }
         case 1:
            VideoDetailFragment.pauseVideoIfPlaying(fragment);
            break;
         default:
            VideoDetailFragment.pauseVideoIfPlaying(fragment);
      }

   }
}
