/*
 * A cover card that steps through the media of a TimeItem. bind stores the item, sets title,
 * subtitle and text sizes by item type, and loads the current and next covers with Glide into the
 * two images of a ViewSwitcher. showingIndex, together with indexMap when there are several
 * groups, records the position, and swapCovers decides which image gets the current cover.
 * startPlayback sets the playing flag and queues message 0 on a main-looper SlideshowHandler that
 * holds this view only weakly. Clicks on the play icon and the switcher go to
 * onClickListenerDelegate.
 */
package com.fenvaro.photos.gallery.widget;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import gallery.photos.quickpic.album.R;

import app.media.clean.DocumentItem;
import app.media.clean.MediaItem;
import app.media.clean.SpecialMediaItem;
import app.media.clean.TimeItem;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import app.browse.SlideshowHandler;

public final class RoundPlayView extends FrameLayout implements View.OnClickListener {
    /**
     * A one-element array holding the reference to the currentItem property, passed to the
     * delegate on every get and set.
     */
    public static final KProperty[] PROPERTIES;
    public final AppCompatImageView coverImage;
    public final AppCompatImageView coverImageNext;
    /**
     * A Delegates.notNull holder, so reading it before setCurrentItem throws.
     */
    public final ReadWriteProperty currentItemHolder;
    /**
     * True from onDetachedFromWindow until the next onAttachedToWindow.
     */
    public boolean detached;
    /**
     * Runs on the main looper and gets a WeakReference to this view, so queued messages do not
     * hold it strongly.
     */
    public final SlideshowHandler handler;
    public final AppCompatImageView playIcon;
    /**
     * startPlayback returns at once while this is true, so repeated calls queue no extra messages
     * until setPlaying(false) clears it.
     */
    public boolean playing;
    public View.OnClickListener onClickListenerDelegate;
    public final AppCompatTextView tvSubTitle;
    public final AppCompatTextView tvTitle;
    public final ViewSwitcher viewSwitcher;
    /**
     * For types 0, 3 and 4 this indexes items. For types 1 and 2 with several groups it is the
     * group index; with one group it indexes groups.get(0).
     */
    public int showingIndex;
    /**
     * When true, the current cover goes into coverImageNext and the next one into coverImage, so
     * the two images swap roles.
     */
    public boolean swapCovers;
    /**
     * Affects type 3 only: when true it keeps the larger 22/16 text sizes.
     */
    public boolean showingDetail;

    /**
     * Maps a group index to the item shown inside that group, used only when the TimeItem has more
     * than one group. bind resets a missing or out-of-range entry to 0.
     */
    public final LinkedHashMap<Integer, Integer> indexMap = new LinkedHashMap<>();

    // Property reference used by the currentItem delegate
    static {
        // The Kotlin delegate API needs a KProperty, so one is built for "currentItem" with its
        // getter signature.
        KProperty[] properties = new KProperty[1];
        KProperty reference = Reflection.mutableProperty1(new MutablePropertyReference1Impl(RoundPlayView.class, "currentItem", "getCurrentItem()Lapp/media/clean/TimeItem;", 0));
        properties[0] = reference;
        PROPERTIES = properties;
    }

    public RoundPlayView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.currentItemHolder = Delegates.INSTANCE.notNull();
        Intrinsics.checkNotNullParameter(context, "context");
        Looper looper = Looper.getMainLooper();
        Intrinsics.checkNotNullExpressionValue(looper, "getMainLooper(...)");
        this.handler = new SlideshowHandler(looper, new WeakReference<>(this));
        // Inflating with this view as the root attaches the layout's children directly, so the
        // findViewById calls below search this view.
        View.inflate(context, R.layout.cgallery_widget_round_play_view, this);
        View findViewById = findViewById(R.id.view_switcher);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        ViewSwitcher viewSwitcher = (ViewSwitcher) findViewById;
        this.viewSwitcher = viewSwitcher;
        View findViewById2 = findViewById(R.id.image_cover);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.coverImage = (AppCompatImageView) findViewById2;
        View findViewById3 = findViewById(R.id.image_cover_next);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.coverImageNext = (AppCompatImageView) findViewById3;
        View findViewById4 = findViewById(R.id.icon_play);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.playIcon = (AppCompatImageView) findViewById4;
        View findViewById5 = findViewById(R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        AppCompatTextView appCompatTextView = (AppCompatTextView) findViewById5;
        this.tvTitle = appCompatTextView;
        appCompatTextView.setTextColor(ContextCompat.getColor(context, R.color.view_round_play_title));
        View findViewById6 = findViewById(R.id.tv_sub_title);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) findViewById6;
        this.tvSubTitle = appCompatTextView2;
        appCompatTextView2.setTextColor(ContextCompat.getColor(context, R.color.view_round_play_subtitle));
        // The fade-in and fade-out play each time the switcher changes its visible child.
        Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.item_switcher_fade_in);
        Animation loadAnimation2 = AnimationUtils.loadAnimation(context, R.anim.item_switcher_fade_out);
        viewSwitcher.setInAnimation(loadAnimation);
        viewSwitcher.setOutAnimation(loadAnimation2);
        // Both targets go to onClick below, which forwards to the delegate.
        this.playIcon.setOnClickListener(this);
        this.viewSwitcher.setOnClickListener(this);
    }

    public final void bind(TimeItem timeItem) {
        CharSequence date;
        Intrinsics.checkNotNullParameter(timeItem, "timeItem");
        // Stored first because every branch below reads the item back through getCurrentItem().
        setCurrentItem(timeItem);
        int timelineMode = timeItem.type;
        if (timelineMode != 0) {
            // The fallback next-cover index in the type 1 to 4 branches. Types other than 0 to 4
            // only store the item and change nothing on screen.
            int nextIndex = 0;
            if (timelineMode != 1) {
                if (timelineMode != 2) {
                    if (timelineMode == 3 || timelineMode == 4) {
                        // Type 3 gets smaller 16/13 text unless showingDetail is set; type 4
                        // always gets 22/16.
                        if (timelineMode != 3 || this.showingDetail) {
                            this.tvTitle.setTextSize(22.0f);
                            this.tvSubTitle.setTextSize(16.0f);
                        } else {
                            this.tvTitle.setTextSize(16.0f);
                            this.tvSubTitle.setTextSize(13.0f);
                        }
                        // Wraps a position past the end back to 0, e.g. a showingIndex of 5 with 5
                        // items becomes 0.
                        if (this.showingIndex >= getCurrentItem().items.size()) {
                            this.showingIndex = 0;
                        }
                        // The title comes from the first item, with titleExtra appended after a
                        // space when present, e.g. "Trip" and "Paris" give "Trip Paris".
                        String title = timeItem.items.get(0).title;
                        if (timeItem.items.get(0).titleExtra != null) {
                            String titleExtra = timeItem.items.get(0).titleExtra;
                            Intrinsics.checkNotNull(titleExtra);
                            title = title + " " + titleExtra;
                        }
                        this.tvTitle.setText(title);
                        String startDate = timeItem.items.get(0).mediaDay;
                        String endDate = timeItem.items.get(timeItem.items.size() - 1).mediaDay;
                        // Shows one day when the first and last items share it; otherwise shows
                        // "A~B" with the first day A and the last day B.
                        boolean value = Intrinsics.areEqual(startDate, endDate);
                        AppCompatTextView appCompatTextView = this.tvSubTitle;
                        if (!value) {
                            date = TextUtils.concat(startDate, "~", endDate);
                        } else {
                            date = startDate;
                        }
                        appCompatTextView.setText(date);
                        int index = this.showingIndex;
                        // The next cover is the following item, or item 0 when showing the last
                        // one, e.g. with 3 items, index 2 gives next 0.
                        if (index + 1 < timeItem.items.size()) {
                            nextIndex = index + 1;
                        }
                        if (this.swapCovers) {
                            Glide.with(this).load(timeItem.items.get(this.showingIndex).path).into(this.coverImageNext);
                            Glide.with(this).load(timeItem.items.get(nextIndex).path).into(this.coverImage);
                        } else {
                            Glide.with(this).load(timeItem.items.get(this.showingIndex).path).into(this.coverImage);
                            Glide.with(this).load(timeItem.items.get(nextIndex).path).into(this.coverImageNext);
                        }
                        // The play icon is hidden for types 3 and 4 only.
                        this.playIcon.setVisibility(8);
                    }
                } else {
                    this.tvTitle.setText(getContext().getString(R.string.cgallery_time_featured_of_year));
                    // With several groups, showingIndex wraps against the group count, and that
                    // group's indexMap entry is created or reset to 0 if it no longer fits the
                    // group. With a single group, showingIndex wraps against that group's size.
                    if (getCurrentItem().groups.size() > 1) {
                        if (this.showingIndex >= getCurrentItem().groups.size()) {
                            this.showingIndex = 0;
                        }
                        Integer savedIndex = (Integer) this.indexMap.get(this.showingIndex);
                        if (savedIndex == null || savedIndex.intValue() >= getCurrentItem().groups.get(this.showingIndex).size()) {
                            this.indexMap.put(Integer.valueOf(this.showingIndex), 0);
                        }
                    } else if (this.showingIndex >= getCurrentItem().groups.get(0).size()) {
                        this.showingIndex = 0;
                    }
                    // The subtitle is the featuredYear of the shown group's first item when it is
                    // a SpecialMediaItem or DocumentItem. For any other type the previous text
                    // stays.
                    if (timeItem.groups.size() > 1) {
                        MediaItem mediaItem = timeItem.groups.get(this.showingIndex).get(0);
                        if (mediaItem instanceof SpecialMediaItem) {
                            this.tvSubTitle.setText(((SpecialMediaItem) mediaItem).featuredYear);
                        } else if (mediaItem instanceof DocumentItem) {
                            this.tvSubTitle.setText(((DocumentItem) mediaItem).featuredYear);
                        }
                        // After the last group, the next group wraps to 0.
                        int nextGroup = this.showingIndex + 1;
                        if (nextGroup >= timeItem.groups.size()) {
                            nextGroup = 0;
                        }
                        // The entry is non-null because it was seeded above. The current cover
                        // uses the stored item index in the current group, and the next cover uses
                        // the same index in the next group if that group is big enough, else 0.
                        // For example, a stored 3 with a 2-item next group gives nextIndex 0.
                        Object stored = this.indexMap.get(this.showingIndex);
                        Intrinsics.checkNotNull(stored);
                        int intValue = ((Number) stored).intValue();
                        if (intValue < getCurrentItem().groups.get(nextGroup).size()) {
                            nextIndex = intValue;
                        }
                        if (this.swapCovers) {
                            Glide.with(this).load(timeItem.groups.get(this.showingIndex).get(intValue).path).into(this.coverImageNext);
                            Glide.with(this).load(timeItem.groups.get(nextGroup).get(nextIndex).path).into(this.coverImage);
                        } else {
                            Glide.with(this).load(timeItem.groups.get(this.showingIndex).get(intValue).path).into(this.coverImage);
                            Glide.with(this).load(timeItem.groups.get(nextGroup).get(nextIndex).path).into(this.coverImageNext);
                        }
                    } else {
                        // With one group, showingIndex picks an item directly inside
                        // groups.get(0).
                        MediaItem mediaItem2 = timeItem.groups.get(0).get(this.showingIndex);
                        if (mediaItem2 instanceof SpecialMediaItem) {
                            this.tvSubTitle.setText(((SpecialMediaItem) mediaItem2).featuredYear);
                        } else if (mediaItem2 instanceof DocumentItem) {
                            this.tvSubTitle.setText(((DocumentItem) mediaItem2).featuredYear);
                        }
                        // Wraps to the group's first item after the last one.
                        int nextItem = this.showingIndex + 1;
                        if (nextItem >= timeItem.groups.get(0).size()) {
                            nextItem = 0;
                        }
                        if (this.swapCovers) {
                            Glide.with(this).load(mediaItem2.path).into(this.coverImageNext);
                            Glide.with(this).load(timeItem.groups.get(0).get(nextItem).path).into(this.coverImage);
                        } else {
                            Glide.with(this).load(mediaItem2.path).into(this.coverImage);
                            Glide.with(this).load(timeItem.groups.get(0).get(nextItem).path).into(this.coverImageNext);
                        }
                    }
                }
            } else {
                // Type 1 normalises showingIndex and indexMap the same way as type 2, but always
                // uses the 22/16 text sizes.
                this.tvTitle.setTextSize(22.0f);
                this.tvSubTitle.setTextSize(16.0f);
                if (getCurrentItem().groups.size() > 1) {
                    if (this.showingIndex >= getCurrentItem().groups.size()) {
                        this.showingIndex = 0;
                    }
                    Integer savedIndex = (Integer) this.indexMap.get(this.showingIndex);
                    if (savedIndex == null || savedIndex.intValue() >= getCurrentItem().groups.get(this.showingIndex).size()) {
                        this.indexMap.put(Integer.valueOf(this.showingIndex), 0);
                    }
                } else if (this.showingIndex >= getCurrentItem().groups.get(0).size()) {
                    this.showingIndex = 0;
                }
                if (timeItem.groups.size() > 1) {
                    // The title is the first item's title in the shown group. The subtitle is that
                    // group's day range, built like the one for types 3 and 4.
                    this.tvTitle.setText(timeItem.groups.get(this.showingIndex).get(0).title);
                    String startDate = timeItem.groups.get(this.showingIndex).get(0).mediaDay;
                    String endDate = timeItem.groups.get(this.showingIndex).get(timeItem.groups.get(this.showingIndex).size() - 1).mediaDay;

                    boolean areEqual = Intrinsics.areEqual(startDate, endDate);
                    AppCompatTextView appCompatTextView2 = this.tvSubTitle;
                    if (areEqual) {
                        date = startDate;
                    } else {
                        date = TextUtils.concat(startDate, "~", endDate);
                    }
                    appCompatTextView2.setText(date);
                    int nextGroup = this.showingIndex + 1;
                    if (nextGroup >= timeItem.groups.size()) {
                        nextGroup = 0;
                    }
                    // Seeded above for this group, so it is non-null. The current and next covers
                    // are chosen as in type 2: the stored index in this group, and the same index
                    // in the next group or 0 if it does not fit.
                    Object stored = this.indexMap.get(this.showingIndex);
                    Intrinsics.checkNotNull(stored);
                    int intValue2 = ((Number) stored).intValue();
                    if (intValue2 < getCurrentItem().groups.get(nextGroup).size()) {
                        nextIndex = intValue2;
                    }
                    if (this.swapCovers) {
                        Glide.with(this).load(timeItem.groups.get(this.showingIndex).get(intValue2).path).into(this.coverImageNext);
                        Glide.with(this).load(timeItem.groups.get(nextGroup).get(nextIndex).path).into(this.coverImage);
                    } else {
                        Glide.with(this).load(timeItem.groups.get(this.showingIndex).get(intValue2).path).into(this.coverImage);
                        Glide.with(this).load(timeItem.groups.get(nextGroup).get(nextIndex).path).into(this.coverImageNext);
                    }
                } else {
                    // With one group, the title and day range come from that group, and
                    // showingIndex selects the cover.
                    this.tvTitle.setText(timeItem.groups.get(0).get(0).title);
                    String startDate = timeItem.groups.get(0).get(0).mediaDay;
                    String endDate = timeItem.groups.get(0).get(timeItem.groups.get(0).size() - 1).mediaDay;

                    boolean sameDate = Intrinsics.areEqual(startDate, endDate);
                    AppCompatTextView appCompatTextView3 = this.tvSubTitle;
                    if (sameDate) {
                        date = startDate;
                    } else {
                        date = TextUtils.concat(startDate, "~", endDate);
                    }
                    appCompatTextView3.setText(date);
                    int nextItem = this.showingIndex + 1;
                    if (nextItem >= timeItem.groups.get(0).size()) {
                        nextItem = 0;
                    }
                    if (this.swapCovers) {
                        Glide.with(this).load(timeItem.groups.get(0).get(this.showingIndex).path).into(this.coverImageNext);
                        Glide.with(this).load(timeItem.groups.get(0).get(nextItem).path).into(this.coverImage);
                    } else {
                        Glide.with(this).load(timeItem.groups.get(0).get(this.showingIndex).path).into(this.coverImage);
                        Glide.with(this).load(timeItem.groups.get(0).get(nextItem).path).into(this.coverImageNext);
                    }
                }
            }
        } else {
            // Type 0: the title is fixed to the "past today" string, and the subtitle is the day
            // of the item shown.
            this.tvTitle.setTextSize(22.0f);
            this.tvSubTitle.setTextSize(16.0f);
            this.tvTitle.setText(getContext().getString(R.string.cgallery_time_past_today));
            // A position past the end is clamped to 0 and written back, so later reads of
            // showingIndex agree with the screen.
            int index = this.showingIndex;
            if (index >= getCurrentItem().items.size()) {
                index = 0;
            }
            this.showingIndex = index;
            this.tvSubTitle.setText(getCurrentItem().items.get(index).mediaDay);
            int nextItem = this.showingIndex + 1;
            if (nextItem >= timeItem.items.size()) {
                nextItem = 0;
            }
            if (this.swapCovers) {
                Glide.with(this).load(timeItem.items.get(this.showingIndex).path).into(this.coverImageNext);
                Glide.with(this).load(timeItem.items.get(nextItem).path).into(this.coverImage);
            } else {
                Glide.with(this).load(timeItem.items.get(this.showingIndex).path).into(this.coverImage);
                Glide.with(this).load(timeItem.items.get(nextItem).path).into(this.coverImageNext);
            }
        }
    }

    /**
     * Returns the TimeItem from the last setCurrentItem call, which bind makes before anything
     * else.
     */
    public final TimeItem getCurrentItem() {
        KProperty property = PROPERTIES[0];
        ReadWriteProperty holder = this.currentItemHolder;
        Objects.requireNonNull(holder);
        Intrinsics.checkNotNullParameter(property, "property");
        // Delegates.notNull throws IllegalStateException while nothing is stored.
        Object result = holder.getValue(this, property);
        return (TimeItem) result;
    }

    public final boolean getMShowingDetail() {
        return this.showingDetail;
    }

    public final View.OnClickListener getOnClickListenerDelegate() {
        return this.onClickListenerDelegate;
    }

    public final int getShowingIndex() {
        return this.showingIndex;
    }

    public final AppCompatTextView getTvSubTitle() {
        return this.tvSubTitle;
    }

    public final AppCompatTextView getTvTitle() {
        return this.tvTitle;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.detached = false;
    }

    /**
     * Forwards clicks from the play icon and the switcher to the delegate; with no delegate set,
     * clicks do nothing.
     */
    @Override
    public final void onClick(View view) {
        View.OnClickListener onClickListener = this.onClickListenerDelegate;
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.detached = true;
    }

    /**
     * A null item is refused with an exception before it reaches the notNull delegate.
     */
    public final void setCurrentItem(TimeItem timeItem) {
        Intrinsics.checkNotNullParameter(timeItem, "<set-?>");
        KProperty muClass = PROPERTIES[0];
        ReadWriteProperty holder = this.currentItemHolder;
        Objects.requireNonNull(holder);
        Intrinsics.checkNotNullParameter(muClass, "property");
        holder.setValue(this, muClass, timeItem);
    }

    public final void setMShowingDetail(boolean showingDetail) {
        this.showingDetail = showingDetail;
    }

    public final void setOnClickListenerDelegate(View.OnClickListener onClickListener) {
        this.onClickListenerDelegate = onClickListener;
    }

    /**
     * Clearing the flag lets the next startPlayback call run again.
     */
    public final void setPlaying(boolean playing) {
        this.playing = playing;
    }

    /**
     * Not range-checked here; bind wraps any value past the end back to 0.
     */
    public final void setShowingIndex(int index) {
        this.showingIndex = index;
    }

    /**
     * Runs once until playing is cleared. Passing true hides the play icon; passing false switches
     * it to the pause drawable.
     */
    public final void startPlayback(boolean hidePlayIcon) {
        if (this.playing) {
            return;
        }
        this.playing = true;
        if (hidePlayIcon) {
            this.playIcon.setVisibility(8);
        } else {
            this.playIcon.setImageResource(R.drawable.time_ic_pause);
        }
        // Queues message 0 on the main-looper handler to be delivered after 4000 ms.
        this.handler.sendEmptyMessageDelayed(0, 4000L);
    }
}
