package app.media.clean;

/**
 * The header row at the top of a media grid.
 */
public final class HeaderItem extends ListItem {
}
