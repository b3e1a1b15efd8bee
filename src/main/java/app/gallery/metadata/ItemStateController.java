/*
 * Keeps a list of BaseLoader objects for a MediaDao, plus a cleared flag. disable() is a one-shot
 * switch that marks every loader in the list as not ready.
 */
package app.gallery.metadata;

import app.cleanup.DataHolder;
import app.data.db.MediaDao;
import app.detailload.BaseLoader;

import java.util.ArrayList;
import java.util.Iterator;

public final class ItemStateController extends DataHolder {
   public boolean active;
   public boolean cleared;
   public final MediaDao repository;
   public final ArrayList items;

   public ItemStateController(MediaDao repository) {
      this.repository = repository;
      this.items = new ArrayList();
   }

   public final void disable() {
      // Runs only on the first call. Later calls do nothing, even for loaders added to items after
      // that.
      if (!this.cleared) {
         this.cleared = true;

         BaseLoader loader;
         // The update clause runs after each next(), so every loader's ready flag is set false,
         // including the last one.
         for (Iterator iterator = this.items.iterator(); iterator.hasNext(); loader.ready = false) {
            loader = (BaseLoader) iterator.next();
         }
      }

   }
}
