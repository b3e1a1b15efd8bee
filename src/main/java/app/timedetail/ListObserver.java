/*
 * Builds the rows of the time detail grid: the header entity, once one has arrived, followed by
 * the memory's media in MediaItem.COMPARATOR order.
 */
package app.timedetail;

import androidx.lifecycle.Observer;

import app.media.clean.MediaItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import media.MediaItemEntity;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 stores the header entity from header. Any other kind rebuilds the adapter list from the
 * mediaList items.
 */
public final class ListObserver implements Observer {
    public final int kind;
    public final TimeDetailListFragment fragment;

    public ListObserver(TimeDetailListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        TimeDetailListFragment owner = this.fragment;
        switch (i) {
            case 0: {
                MediaItemEntity it = (MediaItemEntity) obj;
                int zeroFlag = TimeDetailListFragment.ZERO_FLAG;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(it, "it");
                owner.headerData = it;
                return;
            }
            default: {
                List it2 = (List) obj;
                int zeroFlag = TimeDetailListFragment.ZERO_FLAG;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(it2, "it");
                ArrayList arrayList = new ArrayList();
                MediaItemEntity mediaItemEntity = owner.headerData;
                if (mediaItemEntity != null) {
                    arrayList.add(mediaItemEntity);
                }
                // Sorting a copy leaves the list held by mediaList in its own order. The copy is
                // then appended after the header. Example: a header and five items give six rows,
                // with the header at position 0.
                ArrayList arrayList2 = new ArrayList();
                arrayList2.addAll((Collection) it2);
                CollectionsKt.sortWith(arrayList2, MediaItem.COMPARATOR);
                arrayList.addAll(arrayList2);
                owner.getAdapter().submitList(arrayList);
                // The no-photos view shows only when there is neither a header nor any item. A
                // header with an empty list still counts as one row, so the view stays hidden.
                owner.setNoPhotosVisible(arrayList.isEmpty());
                return;
            }
        }
    }
}
