/*
 * Handles item clicks for a MediaSelectFragment in one of two roles, chosen by kind. Kind 0
 * handles a click in the album list: it makes that album current, reloads the selection grid,
 * collapses the album card and shows the album's name in the popup title. Every other kind handles
 * a click on the strip of picked items: it removes that item from the grid selection and from the
 * strip, then updates the strip adapter and the count. A late-initialised field that is still
 * unset throws UninitializedPropertyAccessException.
 */
package app.album.select;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import app.albums.AlbumAdapter;

import app.decoration.BaseMediaFragment;

import androidx.recyclerview.widget.RecyclerView.Adapter;

import callbacks.ItemClickListener;

import app.media.clean.Album;

import app.media.clean.MediaItem;

import kotlin.jvm.internal.Intrinsics;

public final class SelectListClickListener implements ItemClickListener {

    public SelectListClickListener(MediaSelectFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(View view, int position) {
        int kind = this.kind;
        MediaSelectFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "view");
                AlbumAdapter adapter = fragment.mAlbumAdapter;
                if (adapter != null) {
                    Album itemInPosition = adapter.getItem(position);
                    // A null item from the adapter makes the click do nothing.
                    if (itemInPosition != null) {
                        fragment.selectedAlbum = itemInPosition;
                        // selectedAlbum is assigned first, so updateSelectList runs with the new
                        // album already in place.
                        fragment.updateSelectList();
                        ImageView imageView = fragment.upDownImage;
                        if (imageView != null) {
                            imageView.setSelected(false);

                            // The arrow is unselected and the card animated closed before the
                            // title is set, so a detached fragment, with a null context, still
                            // collapses the card and only skips the title.
                            fragment.animateAlbumCard(false);
                            Context context = fragment.getContext();
                            if (context != null) {
                                TextView textView = fragment.popupText;
                                if (textView != null) {
                                    textView.setText(itemInPosition.getDisplayName(context));
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mPopupText");
                                    // throwUninitializedPropertyAccessException always throws, so
                                    // this throw null is never reached; it only ends the branch
                                    // for the compiler.
                                    throw null;
                                }
                            }
                        } else {

                            Intrinsics.throwUninitializedPropertyAccessException("mUpDownImg");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mAlbumAdapter");
                    throw null;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(view, "view");
                // Only positions inside selectedItems are handled, so a stale or -1 position from
                // a recycled row is ignored.
                if (position > -1 && position < fragment.selectedItems.size()) {
                    ArrayList selectedItems = fragment.selectedItems;
                    // The item is read before it is removed, because deselectItem needs it and the
                    // same index is removed next.
                    MediaItem mediaItem = (MediaItem) selectedItems.get(position);
                    BaseMediaFragment fragment2 = fragment.mSelectListFragment;
                    if (fragment2 != null) {
                        fragment2.deselectItem(mediaItem);
                        selectedItems.remove(position);
                        Adapter selectedAdapter = fragment.mSelectedAdapter;
                        if (selectedAdapter != null) {
                            // A one-item range removal at the clicked position keeps the strip
                            // adapter in step with the list that was just shortened.
                            selectedAdapter.notifyItemRangeRemoved(position, 1);
                            fragment.updateMultiCount();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mSelectedAdapter");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mSelectListFragment");
                        throw null;
                    }
                    break;
                }
        }
    }

    /**
     * Selection-change callbacks are ignored here.
     */
    @Override
    public final void onSelectionChanged(int position) {
    }

    public final int kind;
    public final MediaSelectFragment fragment;
}
