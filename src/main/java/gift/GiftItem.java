package gift;

/**
 * One promoted app of the rate dialog: its package, texts and icon.
 */
public final class GiftItem {
    public String packageName;
    public String title;
    // The key of a localized description; descriptionText is shown when the key has none.
    public String descriptionKey;
    public String descriptionText;
    // Where the icon is downloaded from, and the file it is cached under.
    public String url;
    public String fileName;
}
