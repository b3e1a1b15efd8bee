package app.ads;

/**
 * Stand-in for a loaded ad of the maker's ad helper (see com.fenvaro.promotion.ads.helper.AdsHelper),
 * which never loads one, so nothing creates it.
 */
public abstract class AdResult {
    /** Frees the ad's views and resources. */
    public abstract void release();
}
