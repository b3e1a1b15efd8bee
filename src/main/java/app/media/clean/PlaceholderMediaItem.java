/*
 * Declares a ListItem subtype that adds no fields or methods.
 */
package app.media.clean;

public final class PlaceholderMediaItem extends ListItem
{
}
