package app.media.detail;

import holder.BindingHolder;
import video.VideoViewListener;

/**
 * Keeps the fragment and its binding together for video view callbacks.
 */
public final class DetailListener implements VideoViewListener {
   public final VideoDetailFragment fragment;
   public final BindingHolder binding;

   public DetailListener(VideoDetailFragment fragment, BindingHolder binding) {
      this.fragment = fragment;
      this.binding = binding;
   }
}
