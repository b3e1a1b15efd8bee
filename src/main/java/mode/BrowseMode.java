package mode;

/**
 * Whether a screen browses its items or lets the user select them.
 */
public enum BrowseMode {
    Browse,
    Selection
}
