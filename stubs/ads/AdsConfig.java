package ads;

/**
 * Stand-in for the companion object of the maker's ad helper (see
 * com.fenvaro.promotion.ads.helper.AdsHelper): callers read it before they reach the helper and
 * call nothing on it.
 */
public final class AdsConfig {
}
