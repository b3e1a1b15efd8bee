/*
 * Drives a RoundPlayView slideshow through three message codes on this handler's Looper. Code 0
 * advances the view's showingIndex according to the current item's type, updates the title and
 * subtitle, and flips the viewSwitcher. It then posts, through the view's handler, code 1 or 2
 * carrying the following cover URI two seconds later and code 0 again four seconds later, so a
 * single code-0 message keeps the loop going. Codes 1 and 2 load that URI with Glide into
 * coverImageNext or coverImage. The view is held through a weak reference, and each message does
 * nothing once it has been collected.
 */
package app.browse;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.fenvaro.photos.gallery.widget.RoundPlayView;

import app.media.clean.DocumentItem;
import app.media.clean.MediaItem;
import app.media.clean.SpecialMediaItem;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SlideshowHandler extends Handler {
    /**
     * Re-read on every message; a null result ends the work for that message.
     */
    public final WeakReference<RoundPlayView> viewRef;


    public SlideshowHandler(Looper looper, WeakReference<RoundPlayView> viewRef) {
        super(looper);
        this.viewRef = viewRef;
    }

    @Override
    public final void handleMessage(Message message) {
        Intrinsics.checkNotNullParameter(message, "msg");
        super.handleMessage(message);

        int what = message.what;

        if (what == 0) {
            RoundPlayView roundPlayView = (RoundPlayView) this.viewRef.get();
            if (roundPlayView != null) {
                int itemType = roundPlayView.getCurrentItem().type;
                // Types 3 and 4 only cycle when the view is showing detail; returning here posts
                // no further code-0 message, so the loop stops.
                if ((itemType == 3 || itemType == 4) && !roundPlayView.showingDetail) {
                    return;
                }

                // A view that is not playing also posts nothing, which ends the cycle until some
                // other code sends code 0 again.
                if (roundPlayView.playing) {
                    int showingIndex = roundPlayView.showingIndex + 1;
                    roundPlayView.showingIndex = showingIndex;
                    Uri nextCover = null;
                    TextView tvSubTitle = roundPlayView.tvSubTitle;

                    // Each case leaves showingIndex inside its list and sets nextCover to the URI
                    // that the follow-up load message will use; a type outside 0–4 matches no case
                    // and posts a null URI.
                    switch (itemType) {
                        case 0:
                            // With 3 items and showingIndex moving from 2 to 3, the index wraps to
                            // 0 and the next cover comes from item 1.
                            if (showingIndex >= roundPlayView.getCurrentItem().items.size()) {
                                roundPlayView.showingIndex = 0;
                            }
                            tvSubTitle.setText(roundPlayView.getCurrentItem().items.get(roundPlayView.showingIndex).mediaDay);
                            int nextIndex = roundPlayView.showingIndex + 1;
                            if (nextIndex >= roundPlayView.getCurrentItem().items.size()) {
                                nextIndex = 0;
                            }
                            nextCover = roundPlayView.getCurrentItem().items.get(nextIndex).getUri();
                            break;
                        case 2:
                            // With several groups, showingIndex walks the groups and indexMap
                            // keeps a per-group counter that starts at 0 on first visit and then
                            // rises by one, reset to 0 once it reaches that group's size; with one
                            // group, showingIndex walks that group's items instead.
                            if (roundPlayView.getCurrentItem().groups.size() > 1) {
                                if (roundPlayView.showingIndex >= roundPlayView.getCurrentItem().groups.size()) {
                                    roundPlayView.showingIndex = 0;
                                }
                                LinkedHashMap<Integer, Integer> indexMap = roundPlayView.indexMap;
                                if (indexMap.get(roundPlayView.showingIndex) == null) {
                                    indexMap.put(roundPlayView.showingIndex, 0);
                                } else {
                                    Integer currentIndex = indexMap.get(roundPlayView.showingIndex);
                                    Intrinsics.checkNotNull(currentIndex);
                                    indexMap.put(roundPlayView.showingIndex, currentIndex + 1);
                                }
                                Integer updatedIndex = indexMap.get(roundPlayView.showingIndex);
                                Intrinsics.checkNotNull(updatedIndex);
                                if (updatedIndex >= roundPlayView.getCurrentItem().groups.get(roundPlayView.showingIndex).size()) {
                                    indexMap.put(roundPlayView.showingIndex, 0);
                                }
                            }
                            else if (roundPlayView.showingIndex >= roundPlayView.getCurrentItem().groups.get(0).size()) {
                                roundPlayView.showingIndex = 0;
                            }

                            // With several groups the shown item is always the first item of the
                            // current group, so the indexMap counter only affects which next cover
                            // is picked.
                            MediaItem mediaItem = roundPlayView.getCurrentItem().groups.size() > 1
                                    ? roundPlayView.getCurrentItem().groups.get(roundPlayView.showingIndex).get(0)
                                    : roundPlayView.getCurrentItem().groups.get(0).get(roundPlayView.showingIndex);

                            // Only SpecialMediaItem and DocumentItem supply featuredYear; any
                            // other item leaves the subtitle as it was.
                            if (mediaItem instanceof SpecialMediaItem) {
                                tvSubTitle.setText(((SpecialMediaItem) mediaItem).featuredYear);
                            } else if (mediaItem instanceof DocumentItem) {
                                tvSubTitle.setText(((DocumentItem) mediaItem).featuredYear);
                            }

                            // For several groups, the next cover comes from the next group,
                            // wrapping to group 0, at the current group's counter, reduced to 0 if
                            // that group is shorter; for example sizes [2,3], showingIndex 1 with
                            // counter 0 gives group 0 item 0.
                            int index = roundPlayView.showingIndex + 1;
                            if (roundPlayView.getCurrentItem().groups.size() > 1) {
                                if (index >= roundPlayView.getCurrentItem().groups.size()) {
                                    index = 0;
                                }
                                Integer subIndex = roundPlayView.indexMap.get(roundPlayView.showingIndex);
                                Intrinsics.checkNotNull(subIndex);
                                int subIdx = subIndex;
                                if (subIdx >= roundPlayView.getCurrentItem().groups.get(index).size()) {
                                    subIdx = 0;
                                }
                                nextCover = roundPlayView.getCurrentItem().groups.get(index).get(subIdx).getUri();
                            } else {
                                if (index >= roundPlayView.getCurrentItem().groups.get(0).size()) {
                                    index = 0;
                                }
                                nextCover = roundPlayView.getCurrentItem().groups.get(0).get(index).getUri();
                            }
                            break;
                        case 1:
                            // Here the bound is checked before incrementing, so for a group of two
                            // items the stored counter runs 0, 1, 2, 0; a counter equal to the
                            // size is reduced to 0 only when picking the next cover.
                            if (roundPlayView.getCurrentItem().groups.size() > 1) {
                                if (roundPlayView.showingIndex >= roundPlayView.getCurrentItem().groups.size()) {
                                    roundPlayView.showingIndex = 0;
                                }
                                LinkedHashMap<Integer, Integer> indexMap = roundPlayView.indexMap;
                                Integer currentIndex = indexMap.get(roundPlayView.showingIndex);
                                if (currentIndex == null || currentIndex >= roundPlayView.getCurrentItem().groups.get(roundPlayView.showingIndex).size()) {
                                    indexMap.put(roundPlayView.showingIndex, 0);
                                } else {
                                    indexMap.put(roundPlayView.showingIndex, indexMap.get(roundPlayView.showingIndex) + 1);
                                }
                            } else if (roundPlayView.showingIndex >= roundPlayView.getCurrentItem().groups.get(0).size()) {
                                roundPlayView.showingIndex = 0;
                            }

                            // The title is the first item's label. The subtitle is startDate alone
                            // or "startDate~endDate", chosen by Intrinsics.areEqual on the first and last
                            // items' dates.
                            if (roundPlayView.getCurrentItem().groups.size() > 1) {
                                roundPlayView.tvTitle.setText(roundPlayView.getCurrentItem().groups.get(roundPlayView.showingIndex).get(0).label);
                                String startDate = roundPlayView.getCurrentItem().groups.get(roundPlayView.showingIndex).get(0).mediaDay;
                                String endDate = roundPlayView.getCurrentItem().groups.get(roundPlayView.showingIndex)
                                        .get(roundPlayView.getCurrentItem().groups.get(roundPlayView.showingIndex).size() - 1).mediaDay;
                                //noinspection ConstantConditions
                                tvSubTitle.setText(Intrinsics.areEqual(startDate, endDate) ? startDate : startDate + "~" + endDate);
                            } else {
                                roundPlayView.tvTitle.setText(roundPlayView.getCurrentItem().groups.get(0).get(0).label);
                                String startDate = roundPlayView.getCurrentItem().groups.get(0).get(0).mediaDay;
                                String endDate = roundPlayView.getCurrentItem().groups.get(0).get(roundPlayView.getCurrentItem().groups.get(0).size() - 1).mediaDay;
                                //noinspection ConstantConditions
                                tvSubTitle.setText(Intrinsics.areEqual(startDate, endDate) ? startDate : startDate + "~" + endDate);
                            }

                            // The next cover is chosen the same way as for type 2: the next group
                            // at the current counter, or the next item of the single group, each
                            // wrapping to 0.
                            int index2 = roundPlayView.showingIndex + 1;
                            if (roundPlayView.getCurrentItem().groups.size() > 1) {
                                if (index2 >= roundPlayView.getCurrentItem().groups.size()) {
                                    index2 = 0;
                                }
                                Integer subIndex2 = roundPlayView.indexMap.get(roundPlayView.showingIndex);
                                Intrinsics.checkNotNull(subIndex2);
                                int subIdx2 = subIndex2;
                                if (subIdx2 >= roundPlayView.getCurrentItem().groups.get(index2).size()) {
                                    subIdx2 = 0;
                                }
                                nextCover = roundPlayView.getCurrentItem().groups.get(index2).get(subIdx2).getUri();
                            } else {
                                if (index2 >= roundPlayView.getCurrentItem().groups.get(0).size()) {
                                    index2 = 0;
                                }
                                nextCover = roundPlayView.getCurrentItem().groups.get(0).get(index2).getUri();
                            }
                            break;
                        case 3:
                        case 4:
                            // The list must be non-empty, because its first and last items are
                            // read without a size check.
                            if (showingIndex >= roundPlayView.getCurrentItem().items.size()) {
                                roundPlayView.showingIndex = 0;
                            }
                            List<MediaItem> imagesAndVideosList = roundPlayView.getCurrentItem().items;

                            String dates = imagesAndVideosList.get(0).label;
                            MediaItem twoItem = imagesAndVideosList.get(0);
                            if (twoItem.titleExtra != null) {
                                String twoItemDate = twoItem.titleExtra;
                                Intrinsics.checkNotNull(twoItemDate);
                                dates = dates + " " + twoItemDate;
                            }
                            //noinspection ConstantConditions
                            tvSubTitle.setText(dates);

                            // The final subtitle is the mediaDay range of the first and last
                            // items, for example "A~B", or just "A" when both are equal.
                            String startDate = imagesAndVideosList.get(0).mediaDay;
                            String endDate = imagesAndVideosList.get(imagesAndVideosList.size() - 1).mediaDay;
                            //noinspection ConstantConditions
                            tvSubTitle.setText(Intrinsics.areEqual(startDate, endDate) ? startDate : startDate + "~" + endDate);

                            // The next cover is the item after the shown one, wrapping to 0 at the
                            // end of the list.
                            int index3 = roundPlayView.showingIndex + 1;
                            if (index3 >= imagesAndVideosList.size()) {
                                index3 = 0;
                            }
                            nextCover = imagesAndVideosList.get(index3).getUri();
                            break;
                    }

                    // swapCovers alternates on each tick: a true value leads to showPrevious and a
                    // code-1 load into coverImageNext, and a false value leads to showNext and a
                    // code-2 load into coverImage; the 2000 ms delay puts each load halfway
                    // between the 4000 ms ticks.
                    if (roundPlayView.swapCovers) {
                        roundPlayView.swapCovers = false;
                        roundPlayView.viewSwitcher.showPrevious();
                        Message nextMessage = new Message();
                        nextMessage.what = 1;
                        nextMessage.obj = nextCover;
                        roundPlayView.handler.sendMessageDelayed(nextMessage, 2000L);
                    } else {
                        roundPlayView.swapCovers = true;
                        roundPlayView.viewSwitcher.showNext();
                        Message nextMessage = new Message();
                        nextMessage.what = 2;
                        nextMessage.obj = nextCover;
                        roundPlayView.handler.sendMessageDelayed(nextMessage, 2000L);
                    }
                    // This is the only place that posts the next tick, so the loop continues only
                    // through playing ticks that reach this point.
                    roundPlayView.handler.sendEmptyMessageDelayed(0, 4000L);
                }
            }


        } else if (what == 1) {
            RoundPlayView roundPlayView = (RoundPlayView) this.viewRef.get();
            // Loads are skipped once the view is marked detached, as well as after it has been
            // collected.
            if (roundPlayView != null && !roundPlayView.detached) {
                com.bumptech.glide.Glide.with(roundPlayView.getContext()).load((Uri) message.obj).into(roundPlayView.coverImageNext);
            }
        } else if (what == 2) {
            RoundPlayView roundPlayView = (RoundPlayView) this.viewRef.get();
            if (roundPlayView != null && !roundPlayView.detached) {
                com.bumptech.glide.Glide.with(roundPlayView.getContext()).load((Uri) message.obj).into(roundPlayView.coverImage);
            }
        }
    }
}
