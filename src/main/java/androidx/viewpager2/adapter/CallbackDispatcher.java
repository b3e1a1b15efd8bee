/*
 * Routes ViewPager2 page events to a handler chosen by the kind value fixed at construction. With
 * kind 1 each event is fanned out, in list order, to the OnPageChangeCallback instances held in
 * the target list. Other kinds ignore scroll events and act only when a page is selected. A
 * selection either points a detail fragment at the new item and refreshes its toolbar, bottom bar
 * and saved UI state, or switches the home screen's bottom navigation, title and menu items to
 * match the page. The visual media detail and home handlers read the target's view binding at
 * dispatch time and throw if it is still null.
 */
package androidx.viewpager2.adapter;

import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import gallery.photos.quickpic.album.databinding.FragmentVisualMediaDetailBinding;
import app.detail.DetailBaseFragment;
import app.home.HomeFragment;
import app.media.detail.SlideshowAdapter;
import app.media.detail.VisualMediaDetailFragment;
import app.media.clean.MediaItem;
import app.media.clean.VideoItem;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.time.TimeFormatter;

import callbacks.ListUpdateCallback;

import com.fenvaro.photos.gallery.common.lib.widget.GalleryDetailBottomControlBar;
import com.fenvaro.photos.gallery.simple.widget.DetailBottomControlBar;

import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback;

import gallery.photos.quickpic.album.R;
import gallery.photos.quickpic.album.viewmodel.UiStateViewModel;
import gallery.photos.quickpic.album.widget.Gallery2HomeBottomNavigation;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;

import databinding.FragmentBinding;

import mode.BrowseMode;

import task.EditAdIconRunnable;

import albumtype.AlbumType;

import timeline.MultiSelector;

/**
 * kind fixes the type of target: 1 a list of OnPageChangeCallback,
 * 2 DetailBaseFragment, 3 VisualMediaDetailFragment, any other value HomeFragment in
 * onPageSelected. A mismatched pair fails with ClassCastException on first dispatch.
 */
public final class CallbackDispatcher extends OnPageChangeCallback {

    /**
     * Read by every callback to pick a branch; only kind 1 does anything in the two scroll
     * callbacks.
     */
    public final int kind;
    /**
     * Either the List of OnPageChangeCallback for kind 1 or the fragment that onPageSelected
     * updates; the reference is stored as given, so callbacks added to the list later are reached
     * by the next dispatch.
     */
    public final Object target;

    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds a kind 1 dispatcher over a new empty list with initial capacity 3; callbacks must be
     * added to target before they receive anything.
     */
    @SuppressWarnings("unchecked")
    public CallbackDispatcher() {
        this(1, new ArrayList<OnPageChangeCallback>(3));
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // The fragment handlers have no use for scroll state, so only the list dispatcher forwards
        // it.
        switch (kind) {
            case 1:
                try {
                    for (OnPageChangeCallback callback : (List<OnPageChangeCallback>) target) {
                        callback.onPageScrollStateChanged(state);
                    }
                } catch (ConcurrentModificationException e) {
                    // A callback that adds to or removes from the list during the for-each can
                    // make the iterator throw ConcurrentModificationException, as ArrayList's
                    // does; it is rethrown with the original as cause so the misuse is reported by
                    // name.
                    throw new IllegalStateException("Adding and removing callbacks during "
                            + "dispatch to callbacks is not supported", e);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Same fan-out as onPageScrollStateChanged: position, offset fraction and pixel offset reach
     * each callback unchanged.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        switch (kind) {
            case 1:
                try {
                    for (OnPageChangeCallback callback : (List<OnPageChangeCallback>) target) {
                        callback.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during "
                            + "dispatch to callbacks is not supported", e);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The only callback every kind handles; kinds 2, 3 and the default each cast target to their
     * own fragment type.
     */
    @Override
    public final void onPageSelected(int position) {
        switch (kind) {
            case 1:
                try {
                    for (OnPageChangeCallback callback : (List<OnPageChangeCallback>) target) {
                        callback.onPageSelected(position);
                    }
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during "
                            + "dispatch to callbacks is not supported", e);
                }
                break;
            // The new index is stored on the fragment before the item is looked up; the item is
            // then kept in savedItem, prepared and bound.
            case 2:
                DetailBaseFragment detailBaseFragment = (DetailBaseFragment) target;
                detailBaseFragment.currentIndex = position;
                MediaItem mediaItem = detailBaseFragment.getCurrentItem();
                detailBaseFragment.savedItem = mediaItem;

                detailBaseFragment.prepareCurrentItem();
                detailBaseFragment.bindItem(mediaItem);
                break;
            // Refreshes the detail screen's chrome for the item now shown; a position outside the
            // list leaves every view and the view model unchanged.
            case 3:
                VisualMediaDetailFragment visualMediaDetailFragment = (VisualMediaDetailFragment) target;

                SlideshowAdapter slideshowAdapter = visualMediaDetailFragment.slideshowAdapter;
                // throwUninitializedPropertyAccessException always throws, so a missing adapter
                // aborts dispatch with an exception instead of skipping silently.
                if (slideshowAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("slideshowAdapter");
                    break;
                }
                // With 5 items the last index is 4, so positions 0 to 4 find an item while 5 or -1
                // give null; an empty list has last index -1, so no position finds one.
                List currentList = slideshowAdapter.getCurrentList();
                // Item at the position, or null when the position is out of range
                MediaItem mediaItem1 = (MediaItem) (position >= 0 && position <= CollectionsKt.getLastIndex(currentList)
                        ? currentList.get(position) : null);
                if (mediaItem1 != null) {
                    // In selection mode the checkbox mirrors whether the selector holds this item;
                    // in other modes the toolbar shows the item's title and date instead.
                    if (visualMediaDetailFragment.viewingMode == BrowseMode.Selection) {
                        boolean selected = ((MultiSelector) visualMediaDetailFragment.getSelectionViewModel().selector).isSelected(mediaItem1);
                        FragmentVisualMediaDetailBinding activityBinding = visualMediaDetailFragment.viewBinding;
                        if (activityBinding != null) {
                            AppCompatImageView appCompatImageView = (AppCompatImageView) activityBinding.selectedCheckbox;
                            appCompatImageView.setSelected(selected);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                            break;
                        }
                    } else {
                        FragmentVisualMediaDetailBinding activityBinding2 = visualMediaDetailFragment.viewBinding;
                        if (activityBinding2 != null) {
                            Toolbar toolbar = (Toolbar) activityBinding2.detailToolbar;
                            // An untitled item falls back to a title built from dateTaken, so it
                            // is still labelled by its date.
                            String str = mediaItem1.title;
                            if (str == null) {
                                str = TimeFormatter.INSTANCE.formatTitle(mediaItem1.dateTaken);
                            }
                            toolbar.setTitle(str);
                            FragmentVisualMediaDetailBinding activityBinding3 = visualMediaDetailFragment.viewBinding;
                            if (activityBinding3 != null) {
                                Toolbar toolbar2 = (Toolbar) activityBinding3.detailToolbar;
                                TimeFormatter timeFormatter = TimeFormatter.INSTANCE;
                                // The subtitle comes from dateTaken whichever source the title
                                // used.
                                toolbar2.setSubtitle(TimeFormatter.formatSubtitle(mediaItem1.dateTaken));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                                break;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                            break;
                        }
                    }
                    // Reached in both modes: the bottom bar is refreshed for every in-range item.
                    FragmentVisualMediaDetailBinding activityBinding4 = visualMediaDetailFragment.viewBinding;
                    if (activityBinding4 != null) {
                        // The favorite state is set directly, while the follow-up for this item is
                        // posted to the bar's message queue and so runs after this dispatch
                        // returns.
                        GalleryDetailBottomControlBar controlBar = (GalleryDetailBottomControlBar) activityBinding4.detailBottomBar;
                        controlBar.setMFavorited(mediaItem1.favorite);
                        FragmentVisualMediaDetailBinding activityBinding5 = visualMediaDetailFragment.viewBinding;
                        if (activityBinding5 != null) {
                            ((GalleryDetailBottomControlBar) activityBinding5.detailBottomBar).post(new ListUpdateCallback(visualMediaDetailFragment, 4, mediaItem1));
                            FragmentVisualMediaDetailBinding activityBinding6 = visualMediaDetailFragment.viewBinding;
                            if (activityBinding6 != null) {
                                DetailBottomControlBar controlBar2 = (GalleryDetailBottomControlBar) activityBinding6.detailBottomBar;
                                // The edit icon learns whether the item is a VideoItem through a
                                // runnable posted to the icon's own queue.
                                boolean isVideo = mediaItem1 instanceof VideoItem;
                                controlBar2.getMEditAdIcon().post(new EditAdIconRunnable(1, controlBar2, isVideo));
                                // The item is also kept in the UI state view model and written to
                                // its SavedStateHandle under key_current_media_item, so it travels
                                // with the saved state.
                                UiStateViewModel uiStateViewModel = visualMediaDetailFragment.getUiStateViewModel();
                                uiStateViewModel.currentMediaItem = mediaItem1;
                                uiStateViewModel.savedStateHandle.set("key_current_media_item", mediaItem1);
                                break;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                                break;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                            break;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        break;
                    }
                }
                break;
            // Any kind other than 1, 2 or 3 treats target as a HomeFragment.
            default:
                // Page 1 shows the albums, every other page the photo timeline
                AlbumType albumType = position != 0 ? position != 1 ? AlbumType.PHOTO_TIMELINE : AlbumType.ALBUM : AlbumType.PHOTO_TIMELINE;

                HomeFragment homeFragment = (HomeFragment) target;
                FragmentBinding fragmentBinding = homeFragment.viewBinding;
                // A null binding means the fragment's view is not there, and the call throws
                // instead of updating.
                if (fragmentBinding != null) {
                    Gallery2HomeBottomNavigation gallery2HomeBottomNavigation = fragmentBinding.homeBottomBar;
                    // Ordinal 0 selects the first nav item and ordinal 1 the second; any other
                    // ordinal leaves the bottom navigation as it was.
                    int ordinal = albumType.ordinal();
                    if (ordinal != 0) {
                        if (ordinal == 1) {
                            gallery2HomeBottomNavigation.selectItem(R.id.home_nav_item_2);
                        }
                    } else {
                        gallery2HomeBottomNavigation.selectItem(R.id.home_nav_item_1);
                    }
                    Toolbar toolbar3 = fragmentBinding.mainToolbar;
                    // Titles exist only for positions 0 and 1, so position 1 shows titles[1] and
                    // position 2 or higher keeps the current toolbar title.
                    if (position >= 0) {
                        Integer[] titles = HomeFragment.tabTitles;
                        if (position < 2) {
                            toolbar3.setTitle(titles[position].intValue());
                        }
                    }
                    // Position 1 maps to ALBUM, which hides the camera action and shows the gift
                    // action; position 0 does the reverse. A menu item that cannot be found is
                    // skipped.
                    MenuItem findItem = toolbar3.getMenu().findItem(R.id.cgallery_action_camera);
                    if (findItem != null) {
                        findItem.setVisible(albumType != AlbumType.ALBUM);
                    }
                    MenuItem findItem2 = toolbar3.getMenu().findItem(R.id.ml_menu_gift);
                    if (findItem2 != null) {
                        findItem2.setVisible(albumType == AlbumType.ALBUM);
                    }
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    break;
                }
        }
    }

}
