package model;

import app.media.clean.ListItem;

/**
 * A native ad row among the items of a media grid (MediaAdapter shows it with AdViewHolder). The
 * ads stand-in loads no ad, so no list holds one.
 */
public final class AdItem extends ListItem {
    // Which loaded ad the row shows.
    public long id;
}
