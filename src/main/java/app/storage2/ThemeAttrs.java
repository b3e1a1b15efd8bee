package app.storage2;

public abstract class ThemeAttrs {
    /**
     * Public static array: writing an element changes it for every reader.
     */
    public static final int[] attrIds = {2130968775, 2130968777};
}
