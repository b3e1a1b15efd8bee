package loader;

/**
 * Stand-in for one ad network's loader inside the maker's ad helper (see
 * com.fenvaro.promotion.ads.helper.AdsHelper): its cache of loaded ads for an ad format. The
 * helper stand-in has no loaders.
 */
public interface AdsLoader {
    Object getHolder(int format);
}
