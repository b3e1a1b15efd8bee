/*
 * Handles taps on one row of the selected-slots strip. In mode 0 it removes that slot's media. It
 * deselects the media in the picker fragment and clears the first entry in the fragment's item
 * list that holds media with the same id. It then calls updateMultiNext on the fragment, empties
 * the slot itself and selects it. In any other mode it selects the tapped slot only when the
 * fragment's item list has an entry whose index equals the row position. Both paths end in
 * SelectedMediaAdapter.selectPosition, which calls back into the same fragment.
 */
package app.mediaselect;

import android.view.View;

import app.album.select.SelectListHolder;
import app.album.select.SelectWithTimeFragment;
import app.media.clean.MediaItem;
import app.decoration.BaseMediaFragment;
import app.selection.SelectItem;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {
    // 0: delete the item's media, otherwise: select the clicked slot
    public final int mode;
    /**
     * Both branches cast this adapter's callback to SelectListHolder, so the handler only works
     * with an adapter built by the SelectListHolder constructor.
     */
    public final SelectedMediaAdapter adapter;
    public final SelectedItemViewHolder holder;

    public ClickHandler(SelectedMediaAdapter selectedMediaAdapter, SelectedItemViewHolder selectedItemViewHolder, int mode) {
        this.mode = mode;
        this.adapter = selectedMediaAdapter;
        this.holder = selectedItemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        SelectedMediaAdapter adapter2;

        int mode = this.mode;
        final SelectedItemViewHolder holder2 = this.holder;
        adapter2 = this.adapter;

        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(adapter2, "this$0");
                Intrinsics.checkNotNullParameter(holder2, "this$1");
                // getItem returns null for a position outside the list, such as -1 while the row
                // is being removed, so such a tap does nothing.
                SelectItem selectItem = adapter2.getItem(holder2.getBindingAdapterPosition());
                if (selectItem != null) {
                    final MediaItem removedMedia = selectItem.mediaItem;
                    if (removedMedia != null) {
                        SelectListHolder selectListHolder = (SelectListHolder) adapter2.callback;
                        holder2.getBindingAdapterPosition();
                        selectListHolder.getClass();
                        SelectWithTimeFragment fragment = selectListHolder.fragment;
                        BaseMediaFragment mediaPickerFragment = fragment.mSelectListFragment;
                        // The picker fragment must be attached before a delete tap, or the tap
                        // throws here.
                        if (mediaPickerFragment == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mSelectListFragment");
                            throw null;
                        }

                        mediaPickerFragment.deselectItem(removedMedia);
                        // The match is by media id, not by object identity. An entry holding a
                        // different MediaItem object for the same media is still cleared. The loop
                        // stops at the first match, so only one entry is cleared.
                        Iterator iterator = fragment.items.iterator();
                        while (true) {
                            if (iterator.hasNext()) {
                                final SelectItem item = (SelectItem) iterator.next();
                                MediaItem media = item.mediaItem;
                                if (media != null) {
                                    long removedId = removedMedia.id;
                                    if (removedId == media.id) {
                                        item.mediaItem = null;
                                        break;
                                    }
                                }
                            } else {
                                break;
                            }
                        }
                        fragment.updateMultiNext();
                        // The adapter's own slot is cleared separately from the fragment's list
                        // entry, so the strip row also loses its media.
                        selectItem.mediaItem = null;
                        // If the emptied slot is already selected, selectPosition only redraws it.
                        // Otherwise it also moves the highlight and pushes the slot's time to the
                        // picker.
                        adapter2.selectPosition(holder2.getBindingAdapterPosition());
                        return;
                    }
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(adapter2, "this$0");
                Intrinsics.checkNotNullParameter(holder2, "this$1");
                SelectListHolder listHolder = (SelectListHolder) adapter2.callback;
                int index = holder2.getBindingAdapterPosition();
                // For example, with the fragment's items holding indices 0, 1 and 2, a tap on row
                // 2 selects it, while a tap on row 5 changes nothing.
                Iterator iterator = listHolder.fragment.items.iterator();
                boolean select = false;
                while (iterator.hasNext()) {
                    Object o = iterator.next();
                    // The slot is selected only when an item in fragment.items has an index equal
                    // to holder2.getBindingAdapterPosition().
                    if (((SelectItem) o).index == index) {
                        select = true;
                        break;
                    }
                }
                if (select) {
                    adapter2.selectPosition(holder2.getBindingAdapterPosition());
                }
                return;
        }
    }
}
