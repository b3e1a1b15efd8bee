/*
 * Shows one album's media list on top of BaseControlMediaFragment. onCreate reads the album from
 * the arguments, and onCreateView picks a light or dark theme through the shared NightModeChecker.
 * onViewReady then binds the toolbar, select bar, gift view and banner ads. refreshData launches a
 * loader coroutine in the view model's scope, and mediaObserver watches the view model's
 * itemsLiveData from setupViews until onReleaseResources. The selection (selectedItems against
 * items) drives the select bar, and publishMediaItems and publishPosition hand the list and a
 * position to GalleryLiveData for the detail or select screens. The static ad counters are shared
 * by every instance, subclasses included.
 */
package album.fragment;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;

import ads.AdsConfig;

import app.progress.BaseControlMediaFragment;

import album.view.ClickHandler;

import com.fenvaro.photos.gallery.simple.widget.SelectTopView;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import app.selection.PlayerControllerCompanion;

import androidx.lifecycle.ViewModelKt;

import cutout.CutoutAdapter;

import wallpaper.NightModeChecker;

import app.decoration.GalleryListDelegate;

import gallery.photos.quickpic.album.R;


import app.video.view.ImageLoadOptions;

import app.adapter.ListStateObserver;
import app.adapter.MultiTypeListener;

import app.gallery.media.MediaAdapter;

import app.livedata.GalleryLiveData;

import app.media.clean.Album;
import app.media.clean.ListItem;
import app.media.clean.MediaItem;

import net.fenvaro.android.xmlparser.utils.AdsUtils;
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

import app.ads.AdUtils;

import app.settings2.AppSettings;

import app.context.ContextUtils;

import kotlin.jvm.internal.Intrinsics;

import app.cache.LoadAlbumMediaCoroutine;
import app.cache.LoadAlbumsCoroutine;
import app.cache.PlaylistViewModel;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public class AlbumChildFragment extends BaseControlMediaFragment {
    /**
     * Static, so it counts across every opening of this screen in the process. It starts at 4 and
     * grows by one each time the collapsible banner is shown.
     */
    public static int adInterval = 4;
    /**
     * Openings since the last collapsible banner. It starts at 0 and is reset to 0 when that
     * banner is shown.
     */
    public static int adCounter;
    /**
     * Starts as Kotlin's empty list, so size() is 0 until data arrives. isAllSelected compares
     * against its size, and publishPosition binary-searches it with MediaItem.COMPARATOR, which
     * gives a meaningful index only if the list is ordered by that comparator.
     */
    public List items = EmptyList.INSTANCE;
    /**
     * The page loaded when the album is paged (layout mode 1): its index and size.
     */
    public int pageIndex;
    public int pageSize;
    /**
     * Read from the arguments under "key-album-item" in onCreate. When it is null, the title is
     * left unset and refreshData does nothing.
     */
    public Album albumItem;
    /**
     * The view fields below are assigned in onViewReady. Reads of them go through null checks that
     * throw UninitializedPropertyAccessException, so code touching them must not run before the
     * view is ready.
     */
    public FrameLayout bannerAdLayout;
    public FrameLayout collapsibleAdLayout;
    public SelectTopView selectTopView;
    public Toolbar toolbar;
    public GiftSwitchView giftSwitchView;
    public TextView titleView;
    public TextView subtitleView;

    /**
     * Subclasses call this after super.onViewReady to replace the album name with their own title.
     * Before onViewReady it throws under the name "mTitle".
     */
    public final TextView getTitleView() {
        TextView textView = this.titleView;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mTitle");
        return null;
    }

    /**
     * The base version ignores the list and only re-syncs the select-all checkbox while in select
     * mode. Subclasses call it first, then show or hide their hints depending on whether the list
     * is empty.
     */
    public void updateSelection(List list) {
        Intrinsics.checkNotNullParameter(list, "list");
        if (this.inSelectMode) {
            SelectTopView selectTopView = this.selectTopView;
            if (selectTopView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSelectTopView");
                selectTopView = null;
            }
            selectTopView.setSelectAllChecked(isAllSelected());
        }
    }

    public final void updateSubtitle(int imageCount, int videoCount) {
        String str;
        // Traced: (5, 0) gives the images-only text with 5, (0, 3) the videos-only text with 3,
        // and (5, 3) the combined text. (0, 0) enters this branch, fails the inner test and falls
        // to the combined text with 0 and 0.
        if (imageCount == 0 || videoCount != 0) {
            if (imageCount == 0 && videoCount != 0) {
                str = getString(R.string.cgallery_album_tips_videos, videoCount);
            } else {
                str = getString(R.string.cgallery_album_tips_all, imageCount, videoCount);
            }
        } else {
            str = getString(R.string.cgallery_album_tips_images, imageCount);
        }
        Intrinsics.checkNotNull(str);
        TextView textView = this.subtitleView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSubTitle");
            textView = null;
        }
        textView.setText(str);
    }

    @Override
    public void setupViews() {
        // observeForever is not tied to a lifecycle, so the observer stays registered until
        // onReleaseResources removes this same instance. mediaObserver is a field initializer, so
        // it is already set when this runs.
        PlaylistViewModel mediaViewModel = getMediaViewModel();
        ListStateObserver observer = this.mediaObserver;
        mediaViewModel.itemsLiveData.observeForever(observer);
    }

    /**
     * The same instance must be passed to observeForever and removeObserver, because removal
     * matches by instance.
     */
    public final ListStateObserver mediaObserver = new ListStateObserver(1, this);

    /**
     * Installed on the select top bar in onViewReady.
     */
    public final MultiTypeListener selectCallback2 = new MultiTypeListener(1, this);

    @Override
    public final MediaAdapter createAdapter() {
        LayoutInflater layoutInflater = getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
        GalleryListDelegate galleryListDelegate = this.listDelegate;
        ImageLoadOptions imageLoadOptions = this.imageLoadOptions;
        return new CutoutAdapter(layoutInflater, imageLoadOptions, galleryListDelegate, 0);
    }

    @Override
    public final boolean isAllSelected() {
        // Compares counts only. With no items and nothing selected this is true (0 == 0).
        return this.selectedItems.size() == this.items.size();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_album_child;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // albumItem is read before super.onCreate, so it is already set while the base class's
        // creation steps run.
        Bundle arguments = getArguments();
        this.albumItem = arguments != null ? (Album) arguments.getParcelable("key-album-item") : null;
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Context context = inflater.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // Create the shared night mode checker once, otherwise only refresh its context.
        NightModeChecker checker = NightModeChecker.instance;
        if (checker == null) {
            NightModeChecker newChecker = new NightModeChecker();
            // settings and themeMode are read only when the checker is first made; later calls
            // just swap the weakly held context, so the static instance does not keep a context
            // alive.
            newChecker.themeMode = (newChecker.settings = AppSettings.Companion.getInstance(context)).getThemeMode();
            newChecker.contextRef = new WeakReference<>(context);
            NightModeChecker.instance = newChecker;
        } else {
            checker.contextRef = new WeakReference<>(context);
        }
        NightModeChecker current = NightModeChecker.instance;
        Intrinsics.checkNotNull(current);
        int themeId = current.isNightMode() ? R.style.CGallery_Album_Child_Dark : R.style.CGallery_Album_Child_Light;
        // Views inflated by the base class through this clone get the chosen dark or light child
        // style.
        LayoutInflater themedInflater = inflater.cloneInContext(new ContextThemeWrapper(getContext(), themeId));
        Intrinsics.checkNotNull(themedInflater);
        return super.onCreateView(themedInflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutMode() {
        // refreshData sets its private flag only when this returns 1, so this class always loads
        // with it false.
        return 0;
    }

    @Override
    public final boolean isEventEnabled() {
        return false;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        FrameLayout frameLayout = this.bannerAdLayout;
        if (frameLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bannerAdLayout");
            frameLayout = null;
        }
        // This runs before the context check, so the container is emptied even when the fragment
        // has no context any more.
        frameLayout.removeAllViews();
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (this.displayMode != 0 || AdUtils.isAdFree(context)) {
            return;
        }
        Application application = ContextUtils.getApplication(context);
        if (application != null) {
            AdsConfig companion = AdsHelper.Companion;
            AdsHelper adsHelper = AdsHelper.getInstance(application);
            FrameLayout frameLayout2 = this.collapsibleAdLayout;
            if (frameLayout2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("collapsibleAdLayout");
                frameLayout2 = null;
            }
            adsHelper.destroyCollapsibleBannerAd(frameLayout2, 206);
            AdsHelper adsHelper2 = AdsHelper.getInstance(application);
            FrameLayout frameLayout3 = this.bannerAdLayout;
            if (frameLayout3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bannerAdLayout");
                frameLayout3 = null;
            }
            adsHelper2.destroyBannerAd(frameLayout3);
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Once onSaveInstanceState has run, isCreated is true and the shared items are kept. Otherwise they are
        // reset to null.
        if (!this.isCreated) {
            getMediaViewModel().itemsLiveData.setValue(null);
        }
    }

    /**
     * Set only in onSaveInstanceState here and read by onDetach to decide whether to clear the
     * shared items.
     */
    public boolean isCreated;

    @Override
    public final void setBackTopVisible(boolean selectMode) {
        super.setBackTopVisible(selectMode);
        View topView = this.selectTopView;
        if (topView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSelectTopView");
            topView = null;
        }
        topView.setVisibility(selectMode ? 0 : 8);
        View giftView = this.giftSwitchView;
        if (giftView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGiftSwitchView");
            giftView = null;
        }
        giftView.setEnabled(!selectMode);
    }

    @Override
    public void onViewReady(final View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewReady(view);

        // ===========toolbar==============
        // 标题
        View findViewByIdTitle = view.findViewById(R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(findViewByIdTitle, "findViewById(...)");
        this.titleView = (TextView) findViewByIdTitle;
        View findViewByIdSubtitle = view.findViewById(R.id.tv_subtitle);
        Intrinsics.checkNotNullExpressionValue(findViewByIdSubtitle, "findViewById(...)");
        this.subtitleView = (TextView) findViewByIdSubtitle;
        Album album = this.albumItem;
        if (album != null) {
            TextView titleView = getTitleView();
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            // The title needs a context to resolve the album's display name. With no album it
            // stays empty.
            titleView.setText(album.getDisplayName(context));
        }
        // 返回键
        View findViewById = view.findViewById(R.id.children_toolbar);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        Toolbar toolbar = (Toolbar) findViewById;
        this.toolbar = toolbar;
        toolbar.setNavigationOnClickListener(new ClickHandler(3, this));
        View findViewById2 = view.findViewById(R.id.select_top_bar);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        SelectTopView selectTopView = (SelectTopView) findViewById2;
        this.selectTopView = selectTopView;
        // The icons are refreshed before the select callback is installed.
        selectTopView.updateIcons();
        SelectTopView selectTopView2 = this.selectTopView;
        if (selectTopView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSelectTopView");
            selectTopView2 = null;
        }
        selectTopView2.setSelectCallback(this.selectCallback2);
        View findViewById3 = view.findViewById(R.id.iv_gift_cover);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        GiftSwitchView giftSwitchView = (GiftSwitchView) findViewById3;
        this.giftSwitchView = giftSwitchView;
        // The gift view is hidden when there is no abstract application, when ads are off, or when
        // the gift is hidden in settings. Otherwise it is bound to the activity and follows the
        // fragment's lifecycle.
        if (!AdsUtils.hasAbstractApplication() || AdUtils.isAdFree() || AdUtils.isGiftHidden(view.getContext())) {
            giftSwitchView.setVisibility(8);
        } else {
            giftSwitchView.setVisibility(0);
            FragmentActivity fragmentManager = getActivity();
            GiftSwitchView giftSwitchView2 = this.giftSwitchView;
            if (giftSwitchView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mGiftSwitchView");
                giftSwitchView2 = null;
            }
            AdUtils.bindGiftView(fragmentManager, giftSwitchView2);
            GiftSwitchView giftSwitchView3 = this.giftSwitchView;
            if (giftSwitchView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mGiftSwitchView");
                giftSwitchView3 = null;
            }
            getLifecycle().addObserver(giftSwitchView3);
        }

        // ===========show/hide according to current state============
        if (this.inSelectMode) {
            SelectTopView selectTopView3 = this.selectTopView;
            if (selectTopView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSelectTopView");
                selectTopView3 = null;
            }
            selectTopView3.setVisibility(0);
            SelectTopView selectTopView4 = this.selectTopView;
            if (selectTopView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSelectTopView");
                selectTopView4 = null;
            }
            selectTopView4.setSelectCount(this.selectedItems.size());
            SelectTopView selectTopView5 = this.selectTopView;
            if (selectTopView5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSelectTopView");
                selectTopView5 = null;
            }
            selectTopView5.setSelectAllChecked(isAllSelected());
        }
        // ==========================banner&collapsible============================
        View findViewById_banner = view.findViewById(R.id.gallery_bannerAd);
        Intrinsics.checkNotNullExpressionValue(findViewById_banner, "findViewById(...)");
        this.bannerAdLayout = (FrameLayout) findViewById_banner;
        View findViewById_collapsible = view.findViewById(R.id.collapsible_banner_ad_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById_collapsible, "findViewById(...)");
        this.collapsibleAdLayout = (FrameLayout) findViewById_collapsible;

        // Ads show only in display mode 0, when the user is not ad-free, and when an Application
        // can be reached; onDestroyView checks the same first two.
        if (this.displayMode != 0) return;
        Context context_ = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context_, "getContext(...)");
        if (AdUtils.isAdFree(context_)) return;
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        Application application = ContextUtils.getApplication(context);
        if (application == null) return;
        // Every adInterval-th opening shows the collapsible banner, and the interval grows each time.
        if (++adCounter % adInterval == 0) {
            // Traced from the start: openings 1 to 3 show the regular banner, and opening 4 shows
            // the collapsible one and sets the counter to 0 and the interval to 5. The next
            // collapsible banner then comes on the 5th opening after that.
            adCounter = 0;
            adInterval++;
            AdsConfig companion = AdsHelper.Companion;
            AdsHelper adsHelper = AdsHelper.getInstance(application);
            FrameLayout frameLayout = this.collapsibleAdLayout;
            if (frameLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("collapsibleAdLayout");
                frameLayout = null;
            }
            Context context2 = frameLayout.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
            FrameLayout frameLayout2 = this.collapsibleAdLayout;
            if (frameLayout2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("collapsibleAdLayout");
                frameLayout2 = null;
            }
            AdsHelper.showCollapsibleBannerAd(adsHelper, context2, frameLayout2);
            Lifecycle lifecycle = getLifecycle();
            FrameLayout frameLayout3 = this.collapsibleAdLayout;
            if (frameLayout3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("collapsibleAdLayout");
                frameLayout3 = null;
            }
            AdsUtils.attachBannerResizer(lifecycle, frameLayout3);
        } else {
            AdsConfig companion = AdsHelper.Companion;
            AdsHelper adsHelper = AdsHelper.getInstance(application);
            FrameLayout frameLayout = this.bannerAdLayout;
            if (frameLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bannerAdLayout");
                frameLayout = null;
            }
            Context context2 = frameLayout.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
            FrameLayout frameLayout2 = this.bannerAdLayout;
            if (frameLayout2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bannerAdLayout");
                frameLayout2 = null;
            }
            AdsHelper.showBannerAd(adsHelper, context2, frameLayout2);
        }
    }

    @Override
    public void publishMediaItems(MediaItem mediaItem) {
        if (this.inSelectMode) {
            MutableLiveData positionLiveData = GalleryLiveData.detailPosition;
            GalleryLiveData.selectItems.setValue(this.items);
        }
        else {
            MutableLiveData positionLiveData = GalleryLiveData.detailPosition;
            GalleryLiveData.detailItems.setValue(this.items);
        }
        this.itemsPublished = true;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.isCreated = true;
    }

    @Override
    public void publishPosition(int position) {
        // Adapter positions may land on rows that are not MediaItem, so a media row's position is
        // turned into its index in items. For example, if the row is found as the third entry of
        // items, 2 is published.
        ListItem item = this.getAdapter().getItemAt(position);
        if (item instanceof MediaItem) {
            position = Collections.binarySearch(this.items, item, MediaItem.COMPARATOR);
        }
        // A failed search returns a negative insertion point (for example -3), and a position from
        // a row that is not media may exceed the list. Both fall back to 0.
        if (position < 0 || position >= this.items.size()) {
            position = 0;
        }
        if (this.inSelectMode) {
            GalleryLiveData.selectPosition.setValue(position);
        } else {
            GalleryLiveData.detailPosition.setValue(position);
        }
    }

    @Override
    public void onReleaseResources() {
        // This is the other half of setupViews; without it the forever observer keeps calling this
        // fragment.
        getMediaViewModel().itemsLiveData.removeObserver(this.mediaObserver);
    }

    @Override
    public void refreshData() {
        Album album = this.albumItem;
        if (album == null) return;
        boolean inPrivate = (this.getLayoutMode() == 1);
        // Type 3 albums (the favourites) load through LoadAlbumsCoroutine, of media type 1 (all).
        if (album.type == 3) {
            PlaylistViewModel mediaViewModel = this.getMediaViewModel();
            BuildersKt.launch(
                ViewModelKt.getViewModelScope(mediaViewModel),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadAlbumsCoroutine(mediaViewModel, 1, inPrivate, this.pageIndex, this.pageSize, null)
            );
        } else {
            PlaylistViewModel mediaViewModel = this.getMediaViewModel();
            BuildersKt.launch(
                ViewModelKt.getViewModelScope(mediaViewModel),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadAlbumMediaCoroutine(mediaViewModel, album, inPrivate, this.pageIndex, this.pageSize, null)
            );
        }
    }

    /**
     * Leaves select mode (the select bar's cancel): the selection is cleared and the select bars
     * hidden.
     */
    public final void exitSelectMode() {
        clearSelection();
        setBackTopVisible(false);
    }

    /**
     * Deletes the selected items for good, after the delete dialog (the recycle bin's and the
     * private folder's delete).
     */
    public final void deleteForever() {
        // The selection is copied into a cleared selectedMedia, so leftovers from an earlier
        // operation are dropped and later selection changes do not alter the list sent to the view
        // model. The progress title is set before the update is sent.
        this.selectedMedia.clear();
        this.selectedMedia.addAll(this.selectedItems);
        getProgressDialog().setTitleRes(R.string.fenvaro_waiting_deleting);
        PlaylistViewModel.sendUpdatedItems(getMediaViewModel(), this.selectedMedia);
    }

    @Override
    public final void notifySelectionChanged() {
        super.notifySelectionChanged();
        SelectTopView selectTopView = this.selectTopView;
        if (selectTopView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSelectTopView");
            selectTopView = null;
        }
        selectTopView.setSelectCount(this.selectedItems.size());
        SelectTopView selectTopView2 = this.selectTopView;
        if (selectTopView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSelectTopView");
            selectTopView2 = null;
        }
        selectTopView2.setSelectAllChecked(isAllSelected());
        updateSelection(this.selectedItems);
    }
}
