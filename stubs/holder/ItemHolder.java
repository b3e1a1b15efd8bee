package holder;

/**
 * Stand-in for an entry of the maker's ad cache (see com.fenvaro.promotion.ads.helper.AdsHelper):
 * one ad slot, ready once its ad has loaded. The helper stand-in loads none.
 */
public class ItemHolder {
    public boolean ready;
}
