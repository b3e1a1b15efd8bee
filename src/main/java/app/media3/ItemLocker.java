/*
 * Holds a DAO and a list of loaders. disableAll marks the holder disabled once and clears each
 * loader's ready flag.
 */
package app.media3;

import app.cleanup.DataHolder;
import app.data.db.MediaDao;
import app.detailload.BaseLoader;

import java.util.ArrayList;
import java.util.Iterator;

public final class ItemLocker extends DataHolder {
    public boolean enabled;
    public boolean disabled;
    public final MediaDao database;
    public final ArrayList items;

    public ItemLocker(MediaDao mediaDao) {
        this.database = mediaDao;
        this.items = new ArrayList();
    }

    public final void disableAll() {
        // Later calls do nothing, because disabled is never reset here.
        if (!this.disabled) {
            this.disabled = true;
            Iterator it = this.items.iterator();
            while (it.hasNext()) {
                BaseLoader detailLoader = (BaseLoader) it.next();
                detailLoader.ready = false;
            }
        }
    }
}
