/*
 * Drives an automatic slide show over a ViewPager2 whose pages follow dataList. refreshIndices
 * sorts list positions into three index lists: all, image and video. nextIndex picks the next page
 * position from one of those lists according to the shared SlideShowSettings flags, and returns -1
 * when a non-random, non-looping show runs off the end. start and stop switch the hosting detail
 * fragment into and out of its slide-show UI state, and schedule or cancel advanceRunnable on a
 * main-thread Handler. The delay is fixed when the controller is built, so a changed interval only
 * affects controllers created afterwards.
 */
package app.slideshow;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.adapter.MultiTypeListener;

import app.detail3.BaseGalleryDetailFragment;

import app.media.clean.ImageItem;
import app.media.clean.MediaItem;
import app.media.clean.VideoItem;

import app.media.detail.VisualMediaDetailFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class SlideShowController {
    /**
     * Every position 0..size-1 of dataList, in order; cleared and refilled by refreshIndices.
     */
    public final ArrayList allIndices;
    public final SlideShowSettings settings;
    public final ViewPager2 viewPager;
    public boolean paused;
    public final List dataList;
    public final MultiTypeListener listener;
    public final androidx.activity.ActionRunnable advanceRunnable;
    /**
     * Positions holding ImageItem entries; items that are neither image nor video appear only in
     * allIndices.
     */
    public final ArrayList imageIndices;
    /**
     * Positions holding VideoItem entries.
     */
    public final ArrayList videoIndices;
    public final long delayMillis;
    public final Handler handler;
    public boolean playing;

    public SlideShowController(SlideShowSettings slideShowSettings, ViewPager2 viewPager2, ArrayList arrayList, MultiTypeListener multiTypeListener) {
        Intrinsics.checkNotNullParameter(arrayList, "dataList");
        this.settings = slideShowSettings;
        this.viewPager = viewPager2;
        this.dataList = arrayList;
        this.listener = multiTypeListener;
        this.imageIndices = new ArrayList();
        this.videoIndices = new ArrayList();
        this.allIndices = new ArrayList();
        // Must run after the three lists are created, since it clears and fills them.
        refreshIndices();
        // Computed once from the settings at construction, so an interval of 3 gives 3000 ms.
        // Multiplying by the long literal keeps the product in long arithmetic.
        this.delayMillis = slideShowSettings.intervalTime * 1000L;
        // Bound to the main looper so the posted advance runs on the UI thread, where the
        // ViewPager2 may be touched.
        this.handler = new Handler(Looper.getMainLooper());
        this.advanceRunnable = new androidx.activity.ActionRunnable(23, this);
    }

    /**
     * Synchronized with nextIndex so a caller never reads a list while it is half rebuilt.
     * Example: [image, video, other MediaItem] yields allIndices [0,1,2], imageIndices [0] and
     * videoIndices [1].
     */
    public final synchronized void refreshIndices() {
        this.imageIndices.clear();
        this.videoIndices.clear();
        this.allIndices.clear();
        int size = this.dataList.size();
        int i = 0;
        while (i < size) {
            this.allIndices.add(Integer.valueOf(i));
            // Every element must be a MediaItem, or this cast throws ClassCastException.
            MediaItem mediaItem = (MediaItem) this.dataList.get(i);
            if (mediaItem instanceof ImageItem) {
                this.imageIndices.add(Integer.valueOf(i));
            } else if (mediaItem instanceof VideoItem) {
                this.videoIndices.add(Integer.valueOf(i));
            }
            i++;
        }
    }

    /**
     * Works on stored positions, not list slots: it finds where the pager's current page sits in
     * arrayList and returns a neighbouring stored position. An empty list returns -1.
     */
    public final synchronized int nextIndex(ArrayList arrayList) {
        int otherIndex;
        if (arrayList.isEmpty()) {
            return -1;
        }
        int currentItem = this.viewPager.getCurrentItem();
        int i2 = 0;
        int currentIndex = arrayList.indexOf(Integer.valueOf(currentItem));
        SlideShowSettings slideShowSettings = this.settings;
        // Ordered and looping, so it wraps at both ends. With [0,2,5]: forward from 2 gives 5, and
        // forward from 5 wraps to 0. In reverse, 0 wraps to 5. A current page missing from the
        // list (indexOf -1) goes to the first entry forward, or to the last entry in reverse.
        if (!slideShowSettings.randomOrder && slideShowSettings.loop) {
            if (slideShowSettings.reversePlayback) {
                if (currentIndex > 0) {
                    i2 = ((Number) arrayList.get(currentIndex - 1)).intValue();
                } else {
                    i2 = ((Number) arrayList.get(arrayList.size() - 1)).intValue();
                }
            } else if (currentIndex < 0 || currentIndex >= arrayList.size() - 1) {
                i2 = ((Number) arrayList.get(0)).intValue();
            } else {
                i2 = ((Number) arrayList.get(currentIndex + 1)).intValue();
            }
            return i2;
        }
        // Ordered and non-looping: the same steps, but leaving either end returns -1. With
        // [0,2,5], forward from 5 or reverse from 0 gives -1. A current page missing from the list
        // also gives -1 in both directions.
        if (!slideShowSettings.randomOrder && !slideShowSettings.loop) {
            if (slideShowSettings.reversePlayback) {
                if (currentIndex > 0) {
                    i2 = ((Number) arrayList.get(currentIndex - 1)).intValue();
                } else {
                    i2 = -1;
                }
            } else if (currentIndex < 0 || currentIndex >= arrayList.size() - 1) {
                i2 = -1;
            } else {
                i2 = ((Number) arrayList.get(currentIndex + 1)).intValue();
            }
            return i2;
        }
        // Every remaining case has randomOrder set, so loop and reversePlayback are ignored from
        // here on.
        if (arrayList.size() == 1) {
            return 0;
        }
        // With two entries the other one is returned directly: [2,5] at page 2 gives 5, while page
        // 5, or a page not in the list, gives 2.
        if (arrayList.size() == 2) {
            if (arrayList.indexOf(Integer.valueOf(currentItem)) == 0) {
                otherIndex = ((Number) arrayList.get(currentIndex + 1)).intValue();
            } else {
                otherIndex = ((Number) arrayList.get(0)).intValue();
            }
            return otherIndex;
        }
        // Draws slots until one holds a position different from the current page. With at least
        // three entries at most one slot can match, so the loop ends.
        Random random = new Random();
        do {
            i2 = random.nextInt(arrayList.size());
        } while (((Number) arrayList.get(i2)).intValue() == currentItem);
        return ((Number) arrayList.get(i2)).intValue();
    }

    /**
     * Rebuilds the index lists first when allIndices is empty, e.g. when dataList was still empty
     * at construction.
     */
    public final void start() {
        if (this.allIndices.isEmpty()) {
            refreshIndices();
        }
        MultiTypeListener muteClickListener = this.listener;
        if (muteClickListener != null) {
            MultiTypeListener multiTypeListener = (MultiTypeListener) muteClickListener;
            int type = multiTypeListener.kind;
            Fragment fragment = multiTypeListener.target;
            // kind selects the concrete fragment type: 0 means a BaseGalleryDetailFragment and any
            // other value a VisualMediaDetailFragment. A target of the wrong type makes the cast
            // throw.
            switch (type) {
                case 0: {
                    BaseGalleryDetailFragment detailFragment = (BaseGalleryDetailFragment) fragment;
                    // Fullscreen is toggled here only while isReady is false; stop toggles it only
                    // while isReady is true.
                    if (!detailFragment.isReady) {
                        detailFragment.pagerListener.toggleFullscreen();
                        Activity activity = detailFragment.getActivity();
                        if (activity != null) {
                            Window window = activity.getWindow();
                            if (window != null) {
                                // Keep the screen on while the slide show runs.
                                window.addFlags(128);
                            }
                        }
                    }
                    break;
                }
                default: {
                    VisualMediaDetailFragment mediaFragment = (VisualMediaDetailFragment) fragment;
                    // keepUiState is raised here and lowered again in stop.
                    mediaFragment.keepUiState = true;
                    mediaFragment.getUiStateViewModel().setSelectionMode(true);
                    Activity activity = mediaFragment.getActivity();
                    if (activity != null) {
                        Window window = activity.getWindow();
                        if (window != null) {
                            window.addFlags(128);
                        }
                    }
                    break;
                }
            }
        }
        // The first advance waits one full interval; stop removes this pending callback again.
        this.handler.postDelayed(this.advanceRunnable, this.delayMillis);
        this.playing = true;
    }

    /**
     * Cancels any pending advance first, then undoes start in the same per-kind way.
     */
    public final void stop() {
        this.paused = false;
        this.playing = false;
        this.handler.removeCallbacks(this.advanceRunnable);
        MultiTypeListener muteClickListener = this.listener;
        if (muteClickListener != null) {
            MultiTypeListener multiTypeListener = (MultiTypeListener) muteClickListener;
            int type = multiTypeListener.kind;
            Fragment fragment = multiTypeListener.target;
            switch (type) {
                case 0: {
                    BaseGalleryDetailFragment detailFragment = (BaseGalleryDetailFragment) fragment;
                    if (detailFragment.isReady) {
                        detailFragment.pagerListener.toggleFullscreen();
                        Activity activity = detailFragment.getActivity();
                        if (activity != null) {
                            Window window = activity.getWindow();
                            if (window != null) {
                                window.clearFlags(128);
                            }
                        }
                    }
                    break;
                }
                default: {
                    VisualMediaDetailFragment mediaFragment = (VisualMediaDetailFragment) fragment;
                    mediaFragment.keepUiState = false;
                    mediaFragment.getUiStateViewModel().setCurrentSelection(true);
                    Activity activity = mediaFragment.getActivity();
                    if (activity != null) {
                        Window window = activity.getWindow();
                        if (window != null) {
                            window.clearFlags(128);
                        }
                    }
                    break;
                }
            }
        }
    }
}
