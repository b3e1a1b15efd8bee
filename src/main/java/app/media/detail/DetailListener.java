/*
 * Pairs a video detail fragment with its binding as an OnVideoViewListener; the class itself
 * declares no listener methods.
 */
package app.media.detail;

import app.binding.BindingHolder;
import app.video.view.OnVideoViewListener;

public final class DetailListener implements OnVideoViewListener {
   public final VideoDetailFragment fragment;
   public final BindingHolder binding;

   public DetailListener(VideoDetailFragment fragment, BindingHolder binding) {
      this.fragment = fragment;
      this.binding = binding;
   }
}
