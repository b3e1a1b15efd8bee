/*
 * Shows a vertical list of time rows for the time_type read from the fragment arguments in
 * onCreate. onCreateView binds the views. onViewCreated sets the title, the gift view and the
 * adapter over the shared items list, then starts observing SharedStore.eventStore with
 * dataObserver until onDestroy removes it. selectTime publishes a chosen row to the
 * LifecycleHolder stores and resets position to DEFAULT_INDEX. It reads mRecyclerView, so the view
 * must have been created before it runs.
 */
package app.zalvolia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import app.adapter.LifecycleHolder;
import app.adapter.ListStateObserver;
import app.adapter.SharedStore;
import app.ads.AdUtils;
import app.detail3.DetailCallbacks;
import app.media.clean.MediaItem;
import app.media.clean.TimeItem;
import app.mediaselect.SelectedMediaAdapter;
import app.search.SpacingItemDecoration;

import album.view.ClickHandler;

import gallery.photos.quickpic.album.R;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import net.fenvaro.android.xmlparser.utils.AdsUtils;
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

public final class ZalvoLiaFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;
    public GiftSwitchView giftSwitchView;
    public SelectedMediaAdapter timeAdapter;
    public RecyclerView mRecyclerView;
    public MaterialToolbar mToolbar;
    public AppCompatTextView mTitle;
    /**
     * Stays -1 when no arguments are given; only 1 and 2 pick a title in onViewCreated.
     */
    public int timeType = -1;
    /**
     * Passed to SelectedMediaAdapter in onViewCreated; the field is final, so the adapter and the
     * fragment share this one list.
     */
    public final ArrayList items = new ArrayList<>();
    public int selectedIndex = -1;
    /**
     * Registered with observeForever in onViewCreated and removed only in onDestroy, so it is not
     * tied to the view lifecycle.
     */
    public final ListStateObserver dataObserver = new ListStateObserver(8, this);
    public final DetailCallbacks itemListener = new DetailCallbacks(3, this);

    /**
     * Publishes the row at position and its data to LifecycleHolder. Positions outside items are
     * ignored, and every store keeps its earlier value.
     */
    public final void selectTime(int position) {
        // For example, with three items, positions 0 to 2 go on, while 3 or -1 return at once.
        if (position < 0 || position >= this.items.size()) {
            return;
        }

        LifecycleHolder.mediaList.setValue(this.items.get(position));
        Object obj = SharedStore.eventStore.getValue();
        TimeItem timeItem = null;

        TimeItem timeItem2 = (TimeItem) obj;
        // Work on a copy so the shared value stays unchanged
        if (timeItem2 != null) {
            timeItem = new TimeItem(timeItem2.type, timeItem2.items, timeItem2.title, timeItem2.groups, timeItem2.time);
        }
        if (timeItem != null) {
            // The copy keeps only the group at position, sorted with MediaItem.COMPARATOR; for
            // position 2 it holds the third group. groups needs an entry for every row
            // index.
            timeItem.groups = CollectionsKt.toList(CollectionsKt.sortedWith((Iterable) timeItem.groups.get(position), MediaItem.COMPARATOR));
        }

        // Publishes null when eventStore had no value, since no copy is made then.
        LifecycleHolder.timeItem.setValue(timeItem);
        RecyclerView recyclerView = this.mRecyclerView;

        // Title and subtitle are copied only when a ZalvoLiaViewHolder is found for the
        // position; otherwise they keep their earlier values.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position);
        if (holder instanceof ZalvoLiaViewHolder) {
            ZalvoLiaViewHolder viewHolder = (ZalvoLiaViewHolder) holder;
            LifecycleHolder.title.setValue(viewHolder.titleView.getText().toString());
            LifecycleHolder.subtitle.setValue(viewHolder.subTitleView.getText().toString());
        }
        // Resets position to DEFAULT_INDEX (0) whether or not a holder was found.
        LifecycleHolder.position.setValue(DEFAULT_INDEX);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt returns 0 when the key is missing, so a bundle without time_type sets
            // timeType to 0, not -1.
            this.timeType = arguments.getInt("time_type");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_time_expand, container, false);
        View findViewById = view.findViewById(R.id.rv_time_expand);
        this.mRecyclerView = (RecyclerView) findViewById;
        View findViewById2 = view.findViewById(R.id.toolbar);
        this.mToolbar = (MaterialToolbar) findViewById2;
        View findViewById3 = view.findViewById(R.id.tv_title);
        this.mTitle = (AppCompatTextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.iv_gift_cover);
        this.giftSwitchView = (GiftSwitchView) findViewById4;
        // Ties the gift view to the view lifecycle, so it follows the view rather than the whole
        // fragment.
        getViewLifecycleOwner().getLifecycle().addObserver(this.giftSwitchView);
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SharedStore.eventStore.removeObserver(this.dataObserver);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        MaterialToolbar toolbar = this.mToolbar;
        toolbar.setNavigationOnClickListener(new ClickHandler(23, this));
        // The gift view shows only when hasAbstractApplication is true and isAdFree is false; 0 is
        // VISIBLE and 8 is GONE.
        if (AdsUtils.hasAbstractApplication() && !AdUtils.isAdFree()) {
            this.giftSwitchView.setVisibility(0);
            FragmentActivity activity = this.getActivity();
            AdUtils.bindGiftView(activity, this.giftSwitchView);
        } else {
            this.giftSwitchView.setVisibility(8);
        }

        // No default branch, so any other timeType leaves the title the layout gives.
        switch (this.timeType) {
            case 1:
                this.mTitle.setText(getString(R.string.cgallery_time_travel));
                break;
            case 2:
                this.mTitle.setText(getString(R.string.cgallery_time_featured_of_year));
        }

        LayoutInflater inflater = getLayoutInflater();
        // The adapter receives itemListener and the shared items list, so row clicks reach
        // DetailCallbacks.
        this.timeAdapter = new SelectedMediaAdapter(this.timeType, inflater, this.itemListener, this.items);
        // 1 is vertical orientation, not reversed.
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), 1, false));
        this.mRecyclerView.setHasFixedSize(true);
        this.mRecyclerView.setAdapter(this.timeAdapter);
        this.mRecyclerView.addItemDecoration(new SpacingItemDecoration(1));
        // Observation starts only after the adapter and the list are wired to the RecyclerView.
        SharedStore.eventStore.observeForever(this.dataObserver);
    }
}
