/*
 * An empty RelativeLayout subclass whose constructor passes a null context.
 */
package app.ads.model;

import android.widget.RelativeLayout;

public final class AdOverlayLayout extends RelativeLayout {

   protected AdOverlayLayout() {
      super(null);
   }

}
