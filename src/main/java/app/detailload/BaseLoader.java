/*
 * Fills date texts on image or video list items from each item's dateTaken, and passes work
 * between threads through the volatile ready flag. A worker in fillFields waits while ready is
 * true. Another thread clears ready to release it, then calls awaitReady to wait until each
 * released loader has set ready back. Setting refresh makes one pass overwrite texts that are
 * already filled, and the flag is cleared when that pass ends.
 */
package app.detailload;

import kotlin.jvm.internal.Intrinsics;
import app.time.TimeFormatter;

import app.media.clean.ImageItem;
import app.media.clean.ListItem;
import app.media.clean.VideoItem;

import java.util.List;

public abstract class BaseLoader {
    // Busy flag: fillFields spins until another thread clears it.
    public volatile boolean ready = true;
    /**
     * When true, the next fillFields pass rewrites every field its mode handles, not only the null
     * ones; fillFields resets it to false at the end.
     */
    public boolean refresh;

    /**
     * Waits until each of these loaders, once released, has filled its texts (it sets ready back
     * when it is done).
     */
    public static void awaitReady(List<?> loaders) {
        // Loaders are waited on in list order. An element that is not a BaseLoader throws
        // ClassCastException, and an empty list returns at once.
        for (Object loader : loaders) {
            while (!((BaseLoader) loader).ready) ;
        }
    }

    public final void fillFields(List<? extends ListItem> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        while (ready) ;
        // Only a ModeLoader can fill fields, because its mode picks the branch; any other subclass
        // throws ClassCastException here.
        ModeLoader loader = (ModeLoader) this;
        // Modes 0 and 3 write mediaYear, 1 and 4 mediaMonth and mediaTimelineMonth, 2 and default
        // mediaDay, all from the item's dateTaken.
        switch (loader.mode) {
            case 0: {
                // Modes 0 to 2 expect ImageItem elements and all other modes expect VideoItem; an
                // element of the other type throws ClassCastException in the loop. Example: an
                // item whose mediaYear is already set keeps it while refresh is false, and gets a
                // new formatYear text when refresh is true.
                for (ImageItem item : (List<ImageItem>) data) {
                    if (item.mediaYear == null || loader.refresh) {
                        item.mediaYear = TimeFormatter.INSTANCE.formatYear(item.dateTaken);
                    }
                }
                break;
            }
            case 1: {
                for (ImageItem item : (List<ImageItem>) data) {
                    if (item.mediaMonth == null || loader.refresh) {
                        item.mediaMonth = TimeFormatter.INSTANCE.formatMonth(item.dateTaken);
                    }
                    if (item.mediaTimelineMonth == null || loader.refresh) {
                        item.mediaTimelineMonth = TimeFormatter.INSTANCE.formatTimelineMonth(item.dateTaken);
                    }
                }
                break;
            }
            case 2: {
                for (ImageItem item : (List<ImageItem>) data) {
                    if (item.mediaDay == null || loader.refresh) {
                        item.mediaDay = TimeFormatter.INSTANCE.formatDay(item.dateTaken);
                    }
                }
                break;
            }
            case 3: {
                for (VideoItem item : (List<VideoItem>) data) {
                    if (item.mediaYear == null || loader.refresh) {
                        item.mediaYear = TimeFormatter.INSTANCE.formatYear(item.dateTaken);
                    }
                }
                break;
            }
            case 4: {
                for (VideoItem item : (List<VideoItem>) data) {
                    if (item.mediaMonth == null || loader.refresh) {
                        item.mediaMonth = TimeFormatter.INSTANCE.formatMonth(item.dateTaken);
                    }
                    if (item.mediaTimelineMonth == null || loader.refresh) {
                        item.mediaTimelineMonth = TimeFormatter.INSTANCE.formatTimelineMonth(item.dateTaken);
                    }
                }
                break;
            }
            default: {
                for (VideoItem item : (List<VideoItem>) data) {
                    if (item.mediaDay == null || loader.refresh) {
                        item.mediaDay = TimeFormatter.INSTANCE.formatDay(item.dateTaken);
                    }
                }
                break;
            }
        }
        // Setting ready back is what lets awaitReady return, and it leaves the next fillFields
        // call blocked until ready is cleared again.
        ready = true;
        refresh = false;
    }
}
