/*
 * A FrameLayout for showing an ad's media. Its constructor passes a null context, and both setters
 * ignore their argument.
 */
package app.ads.model;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.MediaContent;

public final class AdMediaView extends FrameLayout {

   protected AdMediaView() {
      super(null);
   }

   public void setImageScaleType(ImageView.ScaleType scaleType) {
   }

   public void setMediaContent(MediaContent mediaContent) {
   }
}
