/*
 * ListItem subclass with a media item's id, path, title, MIME type and TimeItem detail.
 */
package media;

import app.media.clean.ListItem;
import app.media.clean.TimeItem;

public final class MediaItemEntity
        extends ListItem {

    public int id;

    public String path;

    public String title;

    public String mimeType;

    public TimeItem detail;

}
