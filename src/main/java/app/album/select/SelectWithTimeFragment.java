/*
 * Runs a picker screen where the user fills a fixed row of slots, one per requested duration, with
 * media chosen in a child MediaPickerFragment, then returns the chosen items to the host activity.
 * onCreate turns the launch arguments into slot objects in items. That one list is shared with the
 * horizontal SelectedMediaAdapter and published to the SampleViewModel's sortData whenever it
 * changes. onViewCreated attaches the child picker with the slot count, media type and the first
 * slot's duration; MediaItemEvent posts then fill or clear slots, and updateMultiNext turns the
 * next button on once the filled count reaches maxSelectCount. The album list sits in an animated
 * card, AlbumRestoreEvent pushes the first album into the picker through updateSelectList, and the
 * next button returns uris, paths and MIME types of filled slots in a result intent.
 */
package app.album.select;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import app.detail.FunctionObserver;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import animation.AnimationUpdateListener;

import app.ads.loader.BaseViewModel;
import app.ads.loader.LoadFolderTask;
import app.ads.loader.SampleViewModel;
import app.albums.AlbumAdapter;
import app.detail3.DetailCallbacks;
import app.mediaselect.SelectedMediaAdapter;
import app.media.clean.Album;
import app.media.clean.MediaItem;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;

import kotlin.collections.CollectionsKt;

import com.airbnb.lottie.LottieAnimationView;
import app.event.EventRegistrar;
import com.google.android.material.tabs.TabLayout;

import events.AlbumRestoreEvent;
import events.MediaItemEvent;

import app.media.detail.FragmentViewModelFactory;
import gallery.photos.quickpic.album.R;


import events.MemoryUpdatedEvent;

import app.selection.SelectItem;

import kotlin.jvm.internal.Reflection;

import dialogs.CoroutineLauncher;

import storage.StorageUtils;
import app.time.TimeFormatter;

import work.PlaybackHelper;

import java.text.DecimalFormat;
import java.text.Format;
import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.ThreadMode;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.reflect.KClass;
import kotlin.Lazy;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SelectWithTimeFragment extends Fragment implements View.OnClickListener {
    /**
     * Album whose media the child picker shows; null until something assigns it, such as
     * restoreSelectAlbumToRecent, and while null onCreateView leaves the popup title as inflated.
     */
    public Album selectedAlbum;
    /**
     * Read from the launch arguments; the camera entry reaches the picker only when this is true
     * and selectType is 1.
     */
    public boolean containsCameraButton;
    public LinearLayoutManager selectedLayoutManager;
    /**
     * Child fragment that lists media; assigned in onViewCreated on a fresh start, and each later
     * use throws the uninitialized-property exception if it is still null.
     */
    public MediaPickerFragment mSelectListFragment;
    public ViewGroup mAlbumCard;
    /**
     * Dimming view behind the album card; its color is set from the theme in onStart and tapping
     * it closes the card.
     */
    public View mAlbumCardMask;
    /**
     * Arrow whose selected state records whether the album card is open.
     */
    public ImageView mUpDownImg;
    public ViewGroup mUpDownLayout;
    public LottieAnimationView mLottieAnimator;
    /**
     * When true, onCreateView turns off fitsSystemWindows on the root view so no system-bar insets
     * are applied.
     */
    public boolean fullScreen;
    /**
     * Forwarded to the child picker when it is built; stays true when there is no argument bundle,
     * otherwise copied from the argument.
     */
    public boolean containsVideo4K = true;
    public TextView mPopupText;
    public TextView mMultiTips;
    /**
     * Tip made visible in onResume when partial access is supported and hasMediaPermission reports
     * false; tapping it calls refresh(true) on permissionViewModel.
     */
    public View mTipsNeedMorePermission;
    public ImageView mMultiNext;
    /**
     * Number of filled slots needed before the next button is enabled; 9 by default and replaced
     * by the length of selectVideoTimes when that array is non-empty. It is also handed to the
     * child picker and shown in the tips text.
     */
    public int maxSelectCount = 9;
    public SelectedMediaAdapter mSelectedAdapter;
    public AlbumAdapter mAlbumAdapter;
    public final Lazy permissionViewModel;
    public final Lazy selectViewModel;
    /**
     * Gates the album card toggle on the mask and on the up/down row; the Lottie hint is still
     * stopped by a row tap when this is false.
     */
    public boolean upDownEnabled = true;
    /**
     * Media filter passed to the child picker and used to order the tabs; derived in onCreate from
     * the media-type argument.
     */
    public int selectType = 1;
    /**
     * Decides whether the type tabs are shown (only when 1) and is the type passed to
     * LoadFolderTask for folder loads.
     */
    public int mediaType = 1;
    /**
     * Requested duration in milliseconds for each slot, -1 meaning no label; while empty, items
     * stays empty and maxSelectCount stays 9.
     */
    public long[] selectVideoTimes = new long[0];
    public static final int INITIAL_ZERO = 0;
    /**
     * One SelectItem per slot in slot order; the same list object is handed to
     * SelectedMediaAdapter and published to sortData, so slot edits are made in place and followed
     * by updateMultiNext.
     */
    public final ArrayList items = new ArrayList();
    public boolean ready = true;
    /**
     * Click callback handed to the AlbumAdapter built in onCreateView.
     */
    public final DetailCallbacks albumClickListener = new DetailCallbacks(2, this);
    /**
     * Click callback handed to the SelectedMediaAdapter that draws the slot row.
     */
    public final SelectListHolder selectedClickListener = new SelectListHolder(this);

    /**
     * Sets up two view models that are only created on the first getValue: permissionViewModel of
     * type BaseViewModel, used only by the permission tip, and selectViewModel of type
     * SampleViewModel, which receives the slot list and whose listData is observed in
     * onViewCreated. The helper objects passed with each supply the store, extras and factory that
     * createViewModelLazy asks for.
     */
    public SelectWithTimeFragment() {
        KClass refs = Reflection.getOrCreateKotlinClass(BaseViewModel.class);
        ViewModelOwnerLambda viewModelOwnerLambda = new ViewModelOwnerLambda(4, this);
        FragmentViewModelFactory viewModelFactory = new FragmentViewModelFactory(this, 16);
        ViewModelOwnerLambda viewModelOwnerLambda2 = new ViewModelOwnerLambda(5, this);
        permissionViewModel = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, refs, viewModelOwnerLambda, viewModelFactory,
                viewModelOwnerLambda2);

        KClass refs2 = Reflection.getOrCreateKotlinClass(SampleViewModel.class);
        ViewModelOwnerLambda viewModelOwnerLambda3 = new ViewModelOwnerLambda(6, this);
        FragmentViewModelFactory viewModelFactory2 = new FragmentViewModelFactory(this, 17);
        ViewModelOwnerLambda viewModelOwnerLambda4 = new ViewModelOwnerLambda(7, this);
        selectViewModel = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, refs2, viewModelOwnerLambda3, viewModelFactory2,
                viewModelOwnerLambda4);
    }

    /**
     * Runs three 500 ms animators together: a translation between -cardHeight and 0, a fade
     * between 0 and 1, and a mask fade between 0 and 0.9, each value handed to a listener that
     * also knows the direction. For a card 600 px high, showing slides from -600 to 0 and fades
     * the mask from 0 to 0.9; hiding runs the same ranges backwards. A card not yet laid out has
     * height 0, so only the fades change.
     */
    public final void toggleAlbumCard(boolean shouldShow) {
        View card = mAlbumCard;

        float cardHeight;
        float targetTranslationY;
        if (card != null) {
            cardHeight = card.getHeight();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAlbumCard");
            throw null;
        }

        // Showing starts a full card height above rest; hiding starts at rest and ends a full
        // height above.
        float startTranslationY = !shouldShow ? 0.0F : -cardHeight;


        targetTranslationY = shouldShow ? 0.0F : -cardHeight;

        ValueAnimator translationAnimator = ValueAnimator.ofFloat(startTranslationY, targetTranslationY);
        translationAnimator.setDuration(500L);
        translationAnimator.addUpdateListener(new AlbumCardAnimListener(this, cardHeight, shouldShow, 1));

        float startAlpha = !shouldShow ? 1.0F : 0.0F;
        float targetAlpha = !shouldShow ? 0.0F : 1.0F;

        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(startAlpha, targetAlpha);
        alphaAnimator.setDuration(500L);
        alphaAnimator.addUpdateListener(new AnimationUpdateListener(2, this));

        float startMaskAlpha = !shouldShow ? 0.9F : 0.0F;
        float targetMaskAlpha = !shouldShow ? 0.0F : 0.9F;
        ValueAnimator maskAnimator = ValueAnimator.ofFloat(startMaskAlpha, targetMaskAlpha);
        maskAnimator.setDuration(500L);
        maskAnimator.addUpdateListener(new AlbumCardMaskAlphaListener(1, this, shouldShow));
        translationAnimator.start();
        alphaAnimator.start();
        maskAnimator.start();
    }

    /**
     * Publishes the slot list to sortData, counts slots holding a media item, and sets the next
     * button enabled and selected only when that count reaches maxSelectCount; otherwise both are
     * cleared. With 3 slots and 2 filled the button stays off, and filling the third turns it on.
     * Throws the uninitialized-property exception if called before onCreateView binds mMultiNext.
     */
    public final void updateMultiNext() {
        ((SampleViewModel) selectViewModel.getValue()).sortData.setValue(items);
        ArrayList currentItems = items;
        int selectedCount = 0;
        Iterator iterator = currentItems.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            SelectItem selectItem = (SelectItem) element;
            if (selectItem.mediaItem != null) {
                selectedCount = selectedCount + 1;
            }
        }

        if (selectedCount > 0) {
            // The >= test turns the button on exactly when the filled count reaches the limit.
            if (selectedCount >= maxSelectCount) {
                View multiNext = mMultiNext;
                if (multiNext != null) {
                    multiNext.setEnabled(true);
                    ImageView multiNextImage = mMultiNext;
                    if (multiNextImage != null) {
                        multiNextImage.setSelected(true);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mMultiNext");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mMultiNext");
                throw null;
            }
            ImageView multiNext = mMultiNext;
            if (multiNext != null) {
                multiNext.setSelected(false);
                View multiNextView = mMultiNext;
                if (multiNextView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mMultiNext");
                    throw null;
                }
                multiNextView.setEnabled(false);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mMultiNext");
            throw null;
        } else {
            ImageView multiNext = mMultiNext;
            if (multiNext != null) {
                multiNext.setSelected(false);
                View multiNextView = mMultiNext;
                if (multiNextView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mMultiNext");
                    throw null;
                }
                multiNextView.setEnabled(false);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mMultiNext");
                throw null;
            }
        }
    }

    /**
     * Pushes the current album and selectType into the child picker and asks it to reload; the
     * picker's old album and type are copied into its previous fields before being replaced, so
     * both old and new values are on the picker when refreshData runs. Needs mSelectListFragment,
     * which onViewCreated assigns.
     */
    public final void updateSelectList() {
        // Camera entry only for selectType 1; any other type leaves it out even if the argument
        // asked for it.
        boolean includeCamera = containsCameraButton && selectType == 1;
        MediaPickerFragment fragment = mSelectListFragment;
        if (fragment != null) {
            Album album = selectedAlbum;
            int type = selectType;
            fragment.previousMediaType = fragment.mediaType;
            fragment.previousAlbumItem = fragment.albumItem;
            fragment.albumItem = album;
            fragment.mediaType = type;
            fragment.containsCameraButton = includeCamera;
            fragment.refreshData();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mSelectListFragment");
            throw null;
        }
    }

    /**
     * Reads the launch arguments and, when durations are given, builds one slot per duration
     * before any view exists, so onCreateView can size the tips text and slot row from them.
     * Without an argument bundle every field keeps its default.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        if (args != null) {
            containsVideo4K = args.getBoolean("args-contain-video-4K");
            fullScreen = args.getBoolean("key-full-screen");
            containsCameraButton = args.getBoolean("args-contain-camera-btn");
            long[] newSelectVideoTimes = args.getLongArray("key-select-video-times");
            if (newSelectVideoTimes != null) {
                selectVideoTimes = newSelectVideoTimes;
            }

            // getInt gives 0 for a missing key, unlike the field default of 1 that applies only
            // when there is no bundle at all.
            int mediaTypeArg = args.getInt("args-media-type");
            // Only the lowest bit is tested. Traces: 1 gives mediaType 1 and selectType 1; 3 gives
            // 1 and 3^1=2; 5 gives 1 and 4; 2 gives 2 and 2; 0 gives 0 and 0.
            boolean isVideoType = (mediaTypeArg & 1) == 1;

            mediaType = isVideoType ? 1 : mediaTypeArg;
            int newType = mediaType;
            if (newType == 1) {
                // Clears the lowest bit when other bits are set, so the remaining bits become the
                // starting filter.
                newType = mediaTypeArg > 1 ? mediaTypeArg ^ 1 : 1;
            }
            selectType = newType;
        }

        // maxSelectCount becomes the slot count, so every slot, including those holding -1, must
        // be filled before the next button turns on.
        if (!(selectVideoTimes.length == 0)) {
            int size = selectVideoTimes.length;
            maxSelectCount = size;
            for (int index = 0; index < size; ++index) {
                long selectVideoTime = selectVideoTimes[index];
                TimeFormatter timeFormatter = TimeFormatter.INSTANCE;
                // Duration label: whole or fractional minutes, else seconds; empty for -1
                StringBuilder builder = new StringBuilder();
                if (selectVideoTime != -1L) {
                    long millisPerSecond = 1000;
                    // Examples: 3000 ms gives 3 s and label 3s; 1500 ms gives 1 s plus a 0.5
                    // fraction and label 1.50s; 60000 ms gives 1m; 90000 ms gives 1 minute plus
                    // 30/60 and label 1.50m.
                    int seconds = (int) (selectVideoTime / millisPerSecond);
                    int minutes = seconds / 60;
                    // DecimalFormat uses the default locale's symbols, so the separator may be a
                    // comma, and it rounds to two places with half-even rounding.
                    Format format = new DecimalFormat("0.00");
                    if (minutes > 0) {
                        // Only whole seconds count here, so 90500 ms still gives 1.50m.
                        float fraction = seconds % 60 * 1.0F / 60;
                        if (fraction == 0.0F) {
                            builder.append(minutes);
                            builder.append("m");
                        } else {
                            builder.append(format.format(Float.valueOf(minutes + fraction)));
                            builder.append("m");
                        }
                    } else {
                        float fraction = selectVideoTime % millisPerSecond * 1.0F / 1000;
                        if (fraction == 0.0F) {
                            builder.append(seconds);
                            builder.append("s");
                        } else {
                            builder.append(format.format(Float.valueOf(seconds + fraction)));
                            builder.append("s");
                        }
                    }
                }
                String displayDuration = builder.toString();
                Intrinsics.checkNotNullExpressionValue(displayDuration, "toString(...)");
                // items starts empty, so index always equals its size and each slot is appended in
                // order, keeping its number, raw duration and label.
                items.add(index, new SelectItem(index, selectVideoTime, displayDuration));
            }
            ((SampleViewModel) selectViewModel.getValue()).sortData.setValue(items);
        }
    }

    /**
     * Inflates the layout, binds every view field, points the click handlers at this fragment and
     * builds both adapters, ending with updateMultiNext so the button matches the slots built in
     * onCreate. View fields are first assigned here, which is why callbacks touching them throw if
     * they run before the view exists.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rootView = inflater.inflate(R.layout.fragment_select_with_time, container, false);
        Intrinsics.checkNotNull(rootView);

        rootView.findViewById(R.id.select_close).setOnClickListener(this);
        View albumCard = rootView.findViewById(R.id.select_album_card);
        Intrinsics.checkNotNullExpressionValue(albumCard, "findViewById(...)");
        mAlbumCard = (ViewGroup) albumCard;
        View albumCardMask = rootView.findViewById(R.id.select_album_card_mask);
        Intrinsics.checkNotNullExpressionValue(albumCardMask, "findViewById(...)");
        mAlbumCardMask = albumCardMask;
        albumCardMask.setOnClickListener(this);
        View upDown = rootView.findViewById(R.id.select_up_down);
        Intrinsics.checkNotNullExpressionValue(upDown, "findViewById(...)");
        mUpDownImg = (ImageView) upDown;
        View upDownLayout = rootView.findViewById(R.id.select_up_down_layout);
        Intrinsics.checkNotNullExpressionValue(upDownLayout, "findViewById(...)");
        mUpDownLayout = (ViewGroup) upDownLayout;
        upDownLayout.setOnClickListener(this);
        View lottieAnimation = rootView.findViewById(R.id.select_lottie_animation);
        Intrinsics.checkNotNullExpressionValue(lottieAnimation, "findViewById(...)");
        mLottieAnimator = (LottieAnimationView) lottieAnimation;
        // The static flag is shared with MediaSelectFragment; once onClick clears it, later views
        // hide the hint instead of playing it.
        if (MediaSelectFragment.showLottieAnimation) {
            mLottieAnimator.playAnimation();
        } else {
            mLottieAnimator.setVisibility(8);
        }

        // Tabs appear only when the lowest bit of the media-type argument was set, or when there
        // was no bundle.
        if (mediaType == 1) {
            TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.select_tab_layout);
            tabLayout.setVisibility(View.VISIBLE);

            // For selectType 2 the tabs read photo, video, all; any type other than 1, 2 or 4 adds
            // no tabs.
            int currentType = selectType;
                // Tab order starts with the currently selected media type
                Iterable tabIds = currentType == 1
                        ? CollectionsKt.listOf(new Integer[]{Integer.valueOf(R.string.cgallery_all), Integer.valueOf(R.string.cgallery_video_edit_picker_photo), Integer.valueOf(R.string.cgallery_video_edit_picker_video)})
                        : (currentType == 2
                        ? CollectionsKt.listOf(new Integer[]{Integer.valueOf(R.string.cgallery_video_edit_picker_photo), Integer.valueOf(R.string.cgallery_video_edit_picker_video), Integer.valueOf(R.string.cgallery_all)})
                        : (currentType == 4
                        ? CollectionsKt.listOf(new Integer[]{Integer.valueOf(R.string.cgallery_video_edit_picker_video), Integer.valueOf(R.string.cgallery_video_edit_picker_photo), Integer.valueOf(R.string.cgallery_all)})
                        : CollectionsKt.emptyList()));
                Iterator titleIterator = tabIds.iterator();

            while (titleIterator.hasNext()) {
                Number storageItem = (Number)titleIterator.next();
                int titleId = storageItem.intValue();
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setId(titleId);
                tab.setText(titleId);
                // Only the first tab added to an empty layout is selected.
                tabLayout.addTab(tab);
            }

            // Added after the tabs, so TabLayout's automatic selection of the first added tab is
            // not reported to this listener.
            TabSelectedListener listener = new TabSelectedListener(1, this);
            tabLayout.addOnTabSelectedListener(listener);
        }
        View popupTxt = rootView.findViewById(R.id.select_popup_txt_single);
        Intrinsics.checkNotNullExpressionValue(popupTxt, "findViewById(...)");
        mPopupText = (TextView) popupTxt;
        Album selected = selectedAlbum;
        if (selected != null) {
            Context ctx = mPopupText.getContext();
            Intrinsics.checkNotNullExpressionValue(ctx, "getContext(...)");
            mPopupText.setText(selected.getDisplayName(ctx));
        }
        View multiNext = rootView.findViewById(R.id.cgallery_select_multi_next);
        Intrinsics.checkNotNullExpressionValue(multiNext, "findViewById(...)");
        mMultiNext = (ImageView) multiNext;
        multiNext.setOnClickListener(this);
        ImageView multiNextView = mMultiNext;
        // The next button starts disabled; updateMultiNext at the end of this method sets its real
        // state.
        if (multiNextView !=null) {
            multiNextView.setEnabled(false);
            View multiTips = rootView.findViewById(R.id.cgallery_select_multi_tips);
            Intrinsics.checkNotNullExpressionValue(multiTips, "findViewById(...)");
            mMultiTips = (TextView) multiTips;
            View albumRecyclerView = rootView.findViewById(R.id.album_recycler_view);
            Intrinsics.checkNotNullExpressionValue(albumRecyclerView, "findViewById(...)");
            RecyclerView albumRecyclerView2 = (RecyclerView) albumRecyclerView;
            LayoutInflater layoutInflater = getLayoutInflater();
            Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
            AlbumAdapter adapter = new AlbumAdapter(layoutInflater, albumClickListener);
            mAlbumAdapter = adapter;
            albumRecyclerView2.setAdapter(adapter);
            rootView.getContext();
            albumRecyclerView2.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
            View selectedRecyclerView = rootView.findViewById(R.id.cgallery_select_picked_list);
            Intrinsics.checkNotNullExpressionValue(selectedRecyclerView, "findViewById(...)");
            RecyclerView selectList = (RecyclerView) selectedRecyclerView;
            selectList.getContext();
            // Orientation 0 is horizontal, so slots scroll sideways in slot order.
            LinearLayoutManager lazy2 = new LinearLayoutManager(selectList.getContext(), 0, false);
            selectedLayoutManager = lazy2;
            selectList.setLayoutManager(lazy2);
            layoutInflater = this.getLayoutInflater();
            Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
            ArrayList items = this.items;
            SelectListHolder selectClickListener = this.selectedClickListener;
            // The adapter gets the items list itself, so slot edits made in onSelectedChangedEvent
            // are what it binds.
            SelectedMediaAdapter adapter2 = new SelectedMediaAdapter(layoutInflater, items, selectClickListener);
            mSelectedAdapter = adapter2;
            selectList.setAdapter(adapter2);

            View needMorePermission = rootView.findViewById(R.id.tips_need_more_permission);
            Intrinsics.checkNotNullExpressionValue(needMorePermission, "findViewById(...)");
            mTipsNeedMorePermission = needMorePermission;
            needMorePermission.setOnClickListener(this);
            TextView multiTipsView = mMultiTips;
            if (multiTipsView != null) {
                // Shows maxSelectCount, which is 9 unless durations were passed in.
                multiTipsView.setText(this.getString(R.string.cgallery_multi_select_tips_n_all, Integer.valueOf(maxSelectCount)));
                updateMultiNext();
                // Insets are applied only outside full-screen mode.
                rootView.setFitsSystemWindows(!fullScreen);
                return rootView;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mMultiTips");
                throw null;

            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("mMultiNext");
        throw null ;
        }


    /**
     * Unregisters from the event bus when the view is destroyed; the handlers touch view-bound
     * fields such as mSelectedAdapter and mPopupText.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        EventRegistrar.unregister(this);
    }

    /**
     * Rechecks media permission on every resume, so returning from another screen updates the tip;
     * on platforms without partial access support the tip is left as inflated.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (StorageUtils.supportsPartialAccess()) {

            View tipsView = mTipsNeedMorePermission;
            if (tipsView != null) {
                int visibility = (!PlaybackHelper.hasMediaPermission(this.requireContext(), false)) ? View.VISIBLE : View.GONE;
                tipsView.setVisibility(visibility);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mTipsNeedMorePermission");
                throw null;
            }
        }
    }

    /**
     * Colors the album mask from the theme attribute selectFragmentCardShowMask, using -65281 when
     * the theme lacks it, then registers for events. The TypedArray is recycled right after
     * reading, as the platform requires.
     */
    @Override
    public final void onStart() {
        super.onStart();
        View rootView = this.getView();
        if (rootView != null) {
            Context ctx = rootView.getContext();
            Intrinsics.checkNotNullExpressionValue(ctx, "getContext(...)");
            TypedArray attributes = ctx.obtainStyledAttributes(new int[]{R.attr.selectFragmentCardShowMask});
            Intrinsics.checkNotNullExpressionValue(attributes, "obtainStyledAttributes(...)");
            int value = attributes.getColor(0, -65281);
            attributes.recycle();
            View maskView = mAlbumCardMask;
            if (maskView != null) {
                maskView.setBackgroundColor(value);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mAlbumCardMask");
                throw null;
            }
        }

        EventRegistrar.register(this);
    }

    /**
     * Dispatches on the clicked view's id; a null view gives a null id and matches no branch.
     */
    @Override
    public final void onClick(View view) {
        Integer viewId = view != null ? view.getId() : null;
        Activity activity;
        // Close finishes the host activity without setting a result.
        if (viewId != null && viewId.intValue() == R.id.select_close) {
            activity = this.getActivity();
            if (activity != null) {
                activity.finish();
            }

        } else if (viewId != null && viewId.intValue() == R.id.select_album_card_mask) {
            // A mask tap only ever hides the card and clears the arrow, keeping the arrow's
            // selected state in step with the card.
            if (!upDownEnabled) {
                return;
            }
            toggleAlbumCard(false);
            ImageView upDownImg = mUpDownImg;
            if (upDownImg != null) {
                upDownImg.setSelected(false);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mUpDownImg");
            throw null;

        } else if (viewId != null && viewId.intValue() == R.id.select_up_down_layout) {

            boolean show;
            if (upDownEnabled) {
                ImageView upDownImg = mUpDownImg;
                if (upDownImg != null) {
                    // Unselected arrow means the card is closed, so the tap opens it, and the
                    // reverse.
                    show = !upDownImg.isSelected();
                    toggleAlbumCard(show);
                    ImageView upDownImg2 = mUpDownImg;
                    if (upDownImg2 !=null) {
                        upDownImg2.setSelected(show);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mUpDownImg");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mUpDownImg");
                    throw null;
                }
            }
            // Runs even when upDownEnabled is false: the first row tap stops a running Lottie
            // hint, hides it, and clears the shared flag so later views skip it.
            LottieAnimationView lottieView = mLottieAnimator;
            if (lottieView !=null) {
                boolean running = lottieView.isAnimating();
                if (running) {
                    lottieView.cancelAnimation();
                    LottieAnimationView lottieAnimationView = mLottieAnimator;
                    if (lottieAnimationView !=null) {
                        lottieAnimationView.setVisibility(View.GONE);
                        MediaSelectFragment.showLottieAnimation = false;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mLottieAnimator");
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mLottieAnimator");
                throw null;
            }
        } else if (viewId != null && viewId.intValue() == R.id.cgallery_select_multi_next) {
            // Only filled slots contribute, each to all three lists, so index i in every list
            // refers to the same item, in slot order.
            ArrayList uris = new ArrayList();
            ArrayList<String> paths = new ArrayList<>();
            ArrayList<String> mimeType = new ArrayList<>();
            Iterable selectItems = items;
            Iterator iterator = selectItems.iterator();

            while (iterator.hasNext()) {
                Object element = iterator.next();
                SelectItem it = (SelectItem) element;
                MediaItem mediaItem = it.mediaItem;
                if (mediaItem != null) {
                    uris.add(mediaItem.getUri());
                    paths.add(mediaItem.path);
                    mimeType.add(mediaItem.mimeType);
                }
            }

            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("key-select-uris", uris);
            intent.putStringArrayListExtra("key-select-paths", paths);
            intent.putStringArrayListExtra("key-select-mime-types", mimeType);
            // A single pick is also set as the intent data, beside the list extras.
            if (uris.size() == 1) {
                intent.setData((Uri) uris.get(0));
            }

            activity = this.getActivity();
            if (activity != null) {
                // -1 is Activity.RESULT_OK.
                activity.setResult(-1, intent);
            }

            activity = this.getActivity();
            if (activity != null) {
                // Passing 0 for both animations asks for no closing transition.
                activity.overridePendingTransition(0, 0);
            }

            activity = this.getActivity();
            if (activity != null) {
                activity.finish();
            }
        } else if (viewId != null && viewId.intValue() == R.id.tips_need_more_permission) {
            ((BaseViewModel) permissionViewModel.getValue()).refresh(true);
        }
    }

    /**
     * Starts LoadFolderTask in the SampleViewModel's coroutine scope with mediaType, tying the
     * load to the view model rather than the view. The event is never read, which is why
     * onViewCreated can call this with null for the first load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMemoryUpdatedEvent(MemoryUpdatedEvent event) {
        SampleViewModel viewModel = (SampleViewModel) selectViewModel.getValue();
        int type = mediaType;
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadFolderTask(viewModel, type, null));
    }

    /**
     * Handles a pick change from the child picker. Position 0 puts the event's item into the slot
     * under the cursor (adapter.selectedIndex); any other position removes the item with the same
     * id from whichever slot holds it. Both paths end in updateMultiNext.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onSelectedChangedEvent(MediaItemEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        SelectedMediaAdapter adapter = mSelectedAdapter;
        if (adapter !=null) {
            int curIndex = adapter.selectedIndex;
            int eventPos = event.position;
            ArrayList items = this.items;
            MediaItem eventItem = event.mediaItem;
            if (eventPos == 0) {
                // If the cursor index has no slot, getItem gives null and only the button refresh
                // runs.
                SelectItem curSelectedItem = adapter.getItem(curIndex);
                if (curSelectedItem != null) {
                    MediaItem previousItem = curSelectedItem.mediaItem;
                    // A filled slot is being replaced, so its old item is deselected in the picker
                    // to keep the two lists in step.
                    if (previousItem != null) {
                        MediaPickerFragment picker = mSelectListFragment;
                        if (picker !=null) {
                            picker.deselectItem(previousItem);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mSelectListFragment");
                            throw null;
                        }
                    }

                    curSelectedItem.mediaItem = eventItem;
                    int count = items.size();
                    // Example: slots [A, empty, empty] with the cursor on 1; adding B gives [A, B,
                    // empty] and the cursor moves to 2. With no empty slot left, the cursor stays
                    // put.
                    boolean emptySlotFound = false;

                    // Move the selection to the first empty slot
                    for(int i = 0; i < count; ++i) {
                        Object item = items.get(i);
                        SelectItem selectItem = (SelectItem) item;
                        if (selectItem.mediaItem == null) {
                            SelectedMediaAdapter selectedAdapter = mSelectedAdapter;
                            if (selectedAdapter !=null) {
                                selectedAdapter.selectPosition(i);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mSelectedAdapter");
                                throw null;
                            }

                            emptySlotFound = true;
                            break;
                        }
                    }

                    // No empty slot, so selectPosition was not called; redraw the changed slot
                    // directly.
                    if (!emptySlotFound) {
                        SelectedMediaAdapter selectedAdapter = mSelectedAdapter;
                        if (selectedAdapter !=null) {
                            selectedAdapter.notifyItemChanged(curIndex);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mSelectedAdapter");
                            throw null;
                        }
                    }


                }
            } else {
                // Clear the slot holding the deselected item
                int count = items.size();
                for (int i = 0; i < count; ++i) {
                    SelectItem selectItem = (SelectItem) items.get(i);
                    MediaItem mediaItem = selectItem.mediaItem;
                    // Matches by id, so a different MediaItem object for the same media still
                    // clears its slot; only the first match is cleared and the cursor moves to the
                    // freed slot for the next pick.
                    if (mediaItem != null && eventItem.id == mediaItem.id) {
                        selectItem.mediaItem = null;
                        SelectedMediaAdapter selectedAdapter = mSelectedAdapter;
                        if (selectedAdapter !=null) {
                            selectedAdapter.selectPosition(i);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mSelectedAdapter");
                            throw null;
                        }
                        break;
                    }
                }
            }

            updateMultiNext();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mSelectedAdapter");
        throw null ;
        }

        /**
         * Registers for events, then attaches the child picker: on a fresh start it builds a
         * MediaPickerFragment from this fragment's settings and commits it with the callback built
         * with 0; when state is restored it builds none and runs the transaction with the callback
         * built with 1, as the fragment manager restores child fragments itself. Then it observes
         * the album list and starts the first folder load.
         */
        @Override
        public final void onViewCreated(View view, Bundle savedInstanceState) {
            Intrinsics.checkNotNullParameter(view, "view");
            EventRegistrar.register(this);
            FragmentManager fragmentManager;
            int maxSelected;
            boolean containsVideo;
            Album album;
            int type;
            boolean containsCamera;
            MediaPickerFragment picker;
            if (savedInstanceState == null) {
                maxSelected = this.maxSelectCount;
                containsVideo = this.containsVideo4K;
                album = this.selectedAlbum;
                type = this.selectType;
                containsCamera = this.containsCameraButton;
                picker = new MediaPickerFragment();
                picker.maxSelectCount = maxSelected;
                picker.containsVideo4K = containsVideo;
                picker.albumItem = album;
                picker.mediaType = type;
                picker.containsCameraButton = containsCamera;

                mSelectListFragment = picker;
                if (!(selectVideoTimes.length == 0)) {
                    // The first slot's duration becomes the picker's minimum video duration; later
                    // slots' durations are not passed on.
                    picker.minVideoDuration = selectVideoTimes[0];
                }
                fragmentManager = this.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "getChildFragmentManager(...)");
                CoroutineLauncher.commitTransaction(fragmentManager, true, new AlbumSelectLambda(this, 0));
            } else {
                fragmentManager = this.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "getChildFragmentManager(...)");
                CoroutineLauncher.runTransaction(fragmentManager, new AlbumSelectLambda(this, 1));
            }

            LiveData listData = ((SampleViewModel) selectViewModel.getValue()).listData;
            LifecycleOwner owner = this.getViewLifecycleOwner();
            AlbumSelectLambda observer = new AlbumSelectLambda(this, 2);
            // Observing with the view lifecycle owner drops the observer when the view is
            // destroyed, so a recreated view does not stack a second one.
            listData.observe(owner, new FunctionObserver(14, observer));
            // Loads folders once now instead of waiting for a MemoryUpdatedEvent.
            this.onMemoryUpdatedEvent((MemoryUpdatedEvent) null);
        }

        /**
         * Resets the selection to the album at position 0 of the album adapter, reloads the child
         * picker with it and retitles the popup. An empty adapter changes nothing; a detached
         * fragment still updates the album and picker but skips the title.
         */
        @Subscribe(
                threadMode = ThreadMode.MAIN
        )
        public final void restoreSelectAlbumToRecent(AlbumRestoreEvent event) {
            Intrinsics.checkNotNullParameter(event, "event");
            AlbumAdapter albumAdapter = mAlbumAdapter;
            if (albumAdapter != null) {
                Album e = albumAdapter.getItem(0);
                if (e != null) {
                    Album it = e;
                    this.selectedAlbum = it;
                    this.updateSelectList();
                    Context context = this.getContext();
                    if (context != null) {
                        TextView popupText = this.mPopupText;
                        if (popupText != null) {
                            popupText.setText(e.getDisplayName(context));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mPopupText");
                            throw null;
                        }
                    }

                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mAlbumAdapter");
                throw null;
            }
        }

}
