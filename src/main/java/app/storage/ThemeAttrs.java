package app.storage;

/**
 * Attribute constant arrays used when reading theme attributes.
 */
public abstract class ThemeAttrs {
    /**
     * Values are in ascending order, as attribute lookups expect. Results are read back by index.
     */
    public static final int[] DIALOG_ATTRS = {
            2130968888,
            2130969348,
            2130969406,
            2130969457
    };

    public static final int[] CARD_ATTRS = {
            2130968640,
            2130969369,
            2130969419,
            2130969519,
            2130969705,
            2130969790
    };
}
