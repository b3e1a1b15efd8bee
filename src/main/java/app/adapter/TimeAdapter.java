/*
 * Binds a list of TimeItem objects to RecyclerView rows, choosing the holder kind from each item's
 * type field. The list and callback are kept by reference, so the owner's later changes to the
 * list are what getItemCount and onBindViewHolder see. Event rows read the dimmed flag when they
 * bind.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.media.clean.TimeItem;

import gallery.photos.quickpic.album.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TimeAdapter extends RecyclerView.Adapter {
    public final List timeList;
    public final TimeCallback timeAdapterCallback;
    public final LayoutInflater inflater;
    /**
     * When true, event rows bind disabled at 0.4 alpha and drop their play-view click delegate.
     * The change takes effect on the next bind of each row.
     */
    public boolean dimmed;

    public TimeAdapter(LayoutInflater inflater, ArrayList timeList, MultiTypeListener timeAdapterCallback) {
        super();
        Intrinsics.checkNotNullParameter(timeList, "timeList");
        Intrinsics.checkNotNullParameter(timeAdapterCallback, "timeAdapterCallback");
        this.inflater = inflater;
        this.timeList = timeList;
        this.timeAdapterCallback = timeAdapterCallback;
    }

    @Override
    public int getItemCount() {
        int count = timeList.size();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions outside the list return 0, which onCreateViewHolder maps to the event layout;
        // for example, position -1 and position size() both give 0.
        if (position >= 0) {
            List list = timeList;
            if (position < list.size()) {
                return ((TimeItem) timeList.get(position)).type;
            }
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only TimeViewHolder subclasses.
        TimeViewHolder viewHolder = (TimeViewHolder) holder;
        List list = timeList;
        TimeItem timeItem = (TimeItem) list.get(position);
        viewHolder.bind(timeItem);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        View itemView;
        TimeViewHolder viewHolder;
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        LayoutInflater layoutInflater = inflater;
        // Type 5 gives a title row and 6 a more row. Every other value, including 0 to 4, gives an
        // event row, which receives this adapter so it can read dimmed and the callback.
        if (viewType == 5) {
            int layoutId = R.layout.item_time_title;
            itemView = layoutInflater.inflate(layoutId, recyclerView, false);
            Intrinsics.checkNotNull(itemView);
            viewHolder = new TimeTitleViewHolder(itemView);
        } else {
            if (viewType == 6) {
                int layoutId = R.layout.item_time_more;
                itemView = layoutInflater.inflate(layoutId, recyclerView, false);
                Intrinsics.checkNotNull(itemView);
                viewHolder = new TimeMoreViewHolder(this, itemView);
            } else {
                int layoutId = R.layout.item_time;
                itemView = inflater.inflate(layoutId, recyclerView, false);
                Intrinsics.checkNotNull(itemView);
                viewHolder = new TimeEventViewHolder(this, itemView);
            }

        }
        return viewHolder;
    }
}
