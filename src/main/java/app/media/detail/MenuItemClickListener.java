/*
 * Turns toolbar and popup menu clicks into calls on VisualMediaDetailFragment, with the branch
 * chosen by the index given at construction. Indexes 0 and 2 only react to the screen-flip item,
 * by calling rotateScreen2. Index 1 and every other index pass the item to onDetailMenuItemClick.
 */
package app.media.detail;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;

import gallery.photos.quickpic.album.R;
import kotlin.jvm.internal.Intrinsics;

public final class MenuItemClickListener implements Toolbar.OnMenuItemClickListener, PopupMenu.OnMenuItemClickListener {
    public final VisualMediaDetailFragment host;
    /**
     * Picks the branch in onMenuItemClick. 0 and 2 behave alike, and every other value forwards
     * the item.
     */
    public final int index;

    public MenuItemClickListener(VisualMediaDetailFragment host, int index) {
        this.index = index;
        this.host = host;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        VisualMediaDetailFragment view = this.host;
        switch (this.index) {
            case 0: {
                int defaultIndex = VisualMediaDetailFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(view, "this$0");
                if (menuItem.getItemId() == R.id.cgallery_detail_action_scree_flip) {
                    view.rotateScreen2();
                }
                // Returning true for any item id, the flip item or not, reports the click as
                // handled.
                return true;
            }
            case 1:
                VisualMediaDetailFragment.onDetailMenuItemClick(view, menuItem);
                return true;
            case 2: {
                int defaultIndex2 = VisualMediaDetailFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(view, "this$0");
                if (menuItem.getItemId() == R.id.cgallery_detail_action_scree_flip) {
                    view.rotateScreen2();
                }
                return true;
            }
            default:
                VisualMediaDetailFragment.onDetailMenuItemClick(view, menuItem);
                return true;
        }
    }
}
