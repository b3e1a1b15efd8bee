/*
 * Mutable holder of ad display settings. The default constructor sets fixed starting values and
 * leaves adSize null.
 */
package app.ads.model;

import com.google.android.gms.ads.VideoOptions;

public final class AdOptions {

   public VideoOptions adSize;
   public boolean autoPlay;
   public int flags;
   public boolean enabled;
   public int state;
   public boolean muted;
   public int mode;

   public AdOptions() {
      enabled = false;
      state = -1;
      flags = 0;
      muted = false;
      mode = 1;
      autoPlay = false;
   }

   /**
    * Copies each field one by one, so adSize ends up as the same VideoOptions reference, not a new
    * object.
    */
   public AdOptions(AdOptions adOptions) {
      enabled = adOptions.enabled;
      state = adOptions.state;
      flags = adOptions.flags;
      muted = adOptions.muted;
      mode = adOptions.mode;
      adSize = adOptions.adSize;
      autoPlay = adOptions.autoPlay;
   }
}
