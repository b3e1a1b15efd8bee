/*
 * Binds one event row: a RoundPlayView that shows the item, a height chosen from the item's type,
 * and a faded, non-clickable state while the adapter is dimmed. Clicks on the play view come back
 * through onClick. A click on the play icon toggles playback. A click on the view switcher stops
 * playback and asks the adapter's MultiTypeListener to open the media list the play view is
 * currently showing. getMediaList applies the same type rules to pick a list.
 */
package app.adapter;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import app.media.clean.TimeItem;

import com.fenvaro.photos.gallery.widget.RoundPlayView;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;
import kotlin.reflect.KProperty;


public final class TimeEventViewHolder extends TimeViewHolder implements View.OnClickListener {
    public final TimeAdapter adapter;
    public final RoundPlayView roundPlayView;

    public TimeEventViewHolder(TimeAdapter timeAdapter, View view) {
        super(view);

        adapter = timeAdapter;
        View playView = view.findViewById(gallery.photos.quickpic.album.R.id.round_play_view);
        Intrinsics.checkNotNullExpressionValue(playView, "findViewById(...)");
        roundPlayView = (RoundPlayView) playView;
        // The delegate is registered here so clicks work before the first bind; bind later sets it
        // to this or null according to dimmed.
        roundPlayView.setOnClickListenerDelegate(this);
    }

    @Override
    public void bind(TimeItem timeItem) {
        Intrinsics.checkNotNullParameter(timeItem, "timeItem");
        RoundPlayView playView = roundPlayView;
        playView.bind(timeItem);
        TimeAdapter timeAdapter = adapter;
        View itemView = this.itemView;
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        Resources resources = itemView.getContext().getResources();
        int type = timeItem.type;
        // Types 0 and 2 use the origin height, 3 the event height and 4 the first-event height.
        // Any other type leaves the height untouched, so a recycled view keeps the height from its
        // previous bind.
        if (type != 0) {
            if (type == 2) {
                layoutParams.height = resources.getDimensionPixelSize(gallery.photos.quickpic.album.R.dimen.cgallery_time_origin_height);
            } else {
                if (type == 3) {
                    layoutParams.height = resources.getDimensionPixelSize(gallery.photos.quickpic.album.R.dimen.cgallery_time_event_height);
                } else {
                    if (type == 4) {
                        layoutParams.height = resources.getDimensionPixelSize(gallery.photos.quickpic.album.R.dimen.cgallery_time_first_event_height);
                    }
                }
            }
        } else {
            layoutParams.height = resources.getDimensionPixelSize(gallery.photos.quickpic.album.R.dimen.cgallery_time_origin_height);
        }

        itemView.setLayoutParams(layoutParams);
        // Dimmed rows are disabled, drawn at alpha 0.4 instead of 1.0, and get a null click
        // delegate so onClick is not reached. Undimmed rows restore all three.
        itemView.setEnabled(!timeAdapter.dimmed);
        float alpha = timeAdapter.dimmed ? 0.4F : 1.0F;
        itemView.setAlpha(alpha);
        playView.setOnClickListenerDelegate(timeAdapter.dimmed ? null : this);
    }

    /**
     * Types 0, 3 and 4 use the single items list. Types 1 and 2 pick from groups, and any other
     * type gets EmptyList.INSTANCE. For types 1 and 2, groups must not be empty, or get(0) throws.
     */
    public final List getMediaList(TimeItem timeItem) {
        int type = timeItem.type;
        if (type == 0 || type == 3 || type == 4) {
            return timeItem.items;
        }
        if (type != 1 && type != 2) {
            return EmptyList.INSTANCE;
        }
        // With several groups, the showing index selects one. For example, with three groups and
        // showing index 3, the index is reset to 0 and groups[0] is returned; the play view's
        // index changes as a side effect.
        if (timeItem.groups.size() > 1) {
            RoundPlayView playView = roundPlayView;
            int showingIndex = playView.getShowingIndex();
            int listCount = timeItem.groups.size();
            int lastIndex = listCount - 1;
            // restart from the first list when the shown index is out of range
            if (showingIndex > lastIndex) {
                playView.setShowingIndex(0);
            }
            List shownList = (List) timeItem.groups.get(playView.getShowingIndex());
            return shownList;
        }
        // With one group or fewer, groups[0] is returned and the showing index is neither read nor
        // changed.
        List firstList = (List) timeItem.groups.get(0);
        return firstList;
    }

    /**
     * Returns the play view to its idle state: the play icon is shown, queued messages with what 0
     * are removed from its handler, and playing is set to false. Removing the messages means
     * nothing already queued with what 0 runs after the reset.
     */
    public final void resetPlayIcon() {
        RoundPlayView playView = roundPlayView;
        int playIconRes = gallery.photos.quickpic.album.R.drawable.time_ic_play;
        playView.playIcon.setImageResource(playIconRes);
        int what = 0;
        playView.handler.removeMessages(what);
        playView.playing = false;
    }

    @Override
    public void onClick(View view) {
        Integer viewId;
        // A null view yields a null id, which matches neither branch, so the click is ignored.
        if (view != null) {
            viewId = view.getId();
        } else {
            viewId = null;
        }

        RoundPlayView playView = roundPlayView;
        TimeAdapter timeAdapter = adapter;
        if (viewId != null && viewId == gallery.photos.quickpic.album.R.id.icon_play) {
            // The play icon toggles: a tap while playing only resets, and a tap while idle starts
            // playback and then informs the listener.
            if (playView.playing) {
                resetPlayIcon();
            } else {
                KProperty[] delegatedProperties = RoundPlayView.PROPERTIES;
                playView.startPlayback(false);
                TimeCallback callback = timeAdapter.timeAdapterCallback;
                // Listeners of any kind other than 0 have a TimeFragment target and receive this
                // row's layout position through pauseOtherItems.
                int position = getLayoutPosition();
                MultiTypeListener listener = (MultiTypeListener) callback;
                // listeners of kind 0 ignore the play click
                switch (listener.kind) {
                    case 0:
                        break;
                    default:
                        {
                            TimeFragment fragment = (TimeFragment) listener.target;
                            int flag = TimeFragment.DEFAULT_MODE;
                            fragment.pauseOtherItems(position);
                            break;
                        }
                }
            }
        } else if (viewId != null && viewId == gallery.photos.quickpic.album.R.id.view_switcher) {
            boolean wasPlaying = playView.playing;
            // Playback is stopped before the list opens, whatever its prior state.
            resetPlayIcon();
            // The opened list comes from the play view's current item, not from a field of this
            // holder.
            TimeItem shownItem = playView.getCurrentItem();
            int type = shownItem.type;
            // For types 1 and 2, a single list opens groups[0] with the flag false. Several
            // lists open the list at the showing index with the flag true.
            if (type != 0 && (type == 1 || type == 2)) {
                TimeItem currentItem = playView.getCurrentItem();
                int listCount = currentItem.groups.size();
                // For example, an item with three groups and showing index 1 opens groups[1] with
                // the flag true and showingIndex 1, while an item with one group opens groups[0]
                // with the flag false.
                if (listCount <= 1) {
                    TimeCallback callback = timeAdapter.timeAdapterCallback;
                    TimeItem clickedItem = playView.getCurrentItem();
                    getLayoutPosition();
                    List mediaList = (List) playView.getCurrentItem().groups.get(0);
                    String title = playView.getTvTitle().getText().toString();
                    String subTitle = playView.getTvSubTitle().getText().toString();
                    int showingIndex = playView.getShowingIndex();
                    ((MultiTypeListener) callback).openMediaList(clickedItem, mediaList, title, subTitle, false, showingIndex);
                } else {
                    TimeCallback callback = timeAdapter.timeAdapterCallback;
                    TimeItem clickedItem = playView.getCurrentItem();
                    getLayoutPosition();
                    List mediaList = (List) playView.getCurrentItem().groups.get(playView.getShowingIndex());
                    String title = playView.getTvTitle().getText().toString();
                    String subTitle = playView.getTvSubTitle().getText().toString();
                    int showingIndex = playView.getShowingIndex();
                    ((MultiTypeListener) callback).openMediaList(clickedItem, mediaList, title, subTitle, true, showingIndex);
                }
            } else if (type == 0 || type == 3 || type == 4) {
                // Types 0, 3 and 4 open the single items list, with the title and no subtitle.
                TimeCallback callback = timeAdapter.timeAdapterCallback;
                TimeItem clickedItem = playView.getCurrentItem();
                getLayoutPosition();
                List mediaList = playView.getCurrentItem().items;
                String title = playView.getTvTitle().getText().toString();
                int showingIndex = playView.getShowingIndex();
                ((MultiTypeListener) callback).openMediaList(clickedItem, mediaList, title, null, false, showingIndex);
            }
        }
    }
}
