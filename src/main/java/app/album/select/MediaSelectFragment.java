package app.album.select;

import collections.CollectionUtils;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.n_2;
import androidx.fragment.app.e0_2;
import androidx.fragment.app.n1_2;
import androidx.fragment.app.o1_2;
import androidx.fragment.app.x0_2;
import androidx.lifecycle.k0_2;
import androidx.lifecycle.m1_2;
import androidx.lifecycle.o0_2;
import androidx.lifecycle.p1_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.internal.measurement.l3_2;
import com.google.android.material.tabs.TabLayout;

import work.PlaybackHelper;

import reflect.ClassRefs;

import java.util.ArrayList;
import java.util.Iterator;

import app.gallery.scroll.ItemTouchListener;
import app.gallery.scroll.RecoverAnimation;
import app.gallery.scroll.GestureListener;
import app.gallery.scroll.TouchHelper;
import app.gallery.scroll.RecyclerAdapter;

import helpers.ConsentFormHelper;

import org.greenrobot.eventbus.ThreadMode;

import gallery.photos.quickpic.album.R;

import app.util2.Intrinsics;
import app.decoration.BaseMediaFragment;
import app.ads.loader.BaseViewModel;
import app.ads.loader.SampleViewModel;
import app.ads.loader.LoadFolderTask;
import app.media.clean.Album;
import app.media.clean.MediaItem;
import app.albums.AlbumAdapter;
import adapters.BaseListAdapter;
import app.search.SearchResultAdapter;
import coroutines.CoroutineLauncher;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import storage.StorageUtils;
import events.MediaItemEvent;
import events.RestoreAlbumEvent;
import events.SampleItemSelectedEvent;
import memory.MemoryUpdatedEvent;
import animation.AnimationUpdateListener;
import app.media.detail.FragmentViewModelFactory;
import gallery.animation.ItemAnimator;
import bus.Subscribe;
import callback.CGalleryCallback;
import lists.EmptyList;
import tabs.TabEntry;
import tabs.TabEntryView;
import anim.FrameAnimator;
import gesture.GestureDetectorWrapper;
import observers.ObserverLambda;

public final class MediaSelectFragment extends e0_2 implements View.OnClickListener {
    public static boolean showLottieAnimation = true;
    public boolean containVideo4K = true;
    public boolean finishActivity = true;
    public ViewGroup mAlbumCard;
    public AlbumAdapter mAlbumAdapter;
    public View mAlbumCardMask;
    public View mTipsNeedMorePermission;
    public SearchResultAdapter mSelectedAdapter;
    public LinearLayoutManager mSelectedLayoutManager;
    public ViewGroup multiLayout;
    public TextView multiTips;
    public ImageView multiNext;
    public ViewGroup upDownLayout;
    public TextView multiCount;
    public LottieAnimationView lottieAnimator;
    public ImageView upDownImage;
    public TextView popupText;
    public boolean upDownEnabled = true;
    public int mediaType = 1;
    public int selectMediaType = 1;
    public int minSelectCount = 1;
    public int maxSelectCount = 9;
    public boolean containSample;
    public boolean containCameraButton;
    public boolean filterOutGif;
    public boolean fullScreen;
    public SelectListFragment mSelectListFragment;

    public final p1_2 memoryViewModel = com.bumptech.glide.d_2.j(this, ClassRefs.of(SampleViewModel.class), new ViewModelOwnerLambda(0, this), new FragmentViewModelFactory(this, 14), new ViewModelOwnerLambda(1, this));
    public final p1_2 selectViewModel = com.bumptech.glide.d_2.j(this, ClassRefs.of(BaseViewModel.class), new o1_2(28, this), new FragmentViewModelFactory(this, 13), new o1_2(29, this));
    public Album selectedAlbum;
    public final ArrayList<MediaItem> selectedItems = new ArrayList<>();
    public boolean albumSelectEnabled = true;
    public final SelectListClickListener albumClickListener = new SelectListClickListener(this, 0);
    public final SelectListClickListener selectedClickListener = new SelectListClickListener(this, 1);
    public final TouchHelper touchHelper = new TouchHelper(new ItemTouchCallback(this));

    public final void animateAlbumCard(boolean isExpand) {
        float cardHeight = this.mAlbumCard.getHeight();
        float fromPosition = isExpand ? -cardHeight : 0.0f;
        float toPosition = isExpand ? 0.0f : -cardHeight;

        ValueAnimator positionAnimator = ValueAnimator.ofFloat(fromPosition, toPosition);
        positionAnimator.setDuration(500);
        positionAnimator.addUpdateListener(new AlbumCardAnimListener(this, cardHeight, isExpand, 0));

        float fromAlpha = isExpand ? 0.0f : 1.0f;
        float toAlpha = isExpand ? 1.0f : 0.0f;
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(fromAlpha, toAlpha);
        alphaAnimator.setDuration(500);
        alphaAnimator.addUpdateListener(new AnimationUpdateListener(1, this));

        float fromMaskAlpha = isExpand ? 0.0f : 0.9f;
        float toMaskAlpha = isExpand ? 0.9f : 0.0f;
        ValueAnimator maskAlphaAnimator = ValueAnimator.ofFloat(fromMaskAlpha, toMaskAlpha);
        maskAlphaAnimator.setDuration(500);
        maskAlphaAnimator.addUpdateListener(new AlbumCardMaskAlphaListener(0, this, isExpand));

        positionAnimator.start();
        alphaAnimator.start();
        maskAlphaAnimator.start();
    }

    public final void updateMultiCount() {
        int selectedCount = this.selectedItems.size();
        if (selectedCount > 0) {
            this.multiCount.setText(String.valueOf(selectedCount));
            this.multiCount.setVisibility(0);

            if (selectedCount >= this.minSelectCount) {
                this.multiNext.setEnabled(true);
                this.multiNext.setSelected(true);
            } else {
                this.multiNext.setSelected(false);
                this.multiNext.setEnabled(false);
            }

        } else {
            this.multiNext.setSelected(false);
            this.multiNext.setEnabled(false);
            this.multiCount.setVisibility(8);
        }
    }

    public final void submitSelection() {
        ArrayList<Uri> uris = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        ArrayList<String> mimeTypes = new ArrayList<>();

        for (MediaItem mediaItem : selectedItems) {
            uris.add(mediaItem.getUri());
            paths.add(mediaItem.path);
            mimeTypes.add(mediaItem.mimeType);
        }

        if (finishActivity) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("key-select-uris", uris);
            intent.putStringArrayListExtra("key-select-paths", paths);
            intent.putStringArrayListExtra("key-select-mime-types", mimeTypes);

            if (uris.size() == 1) {
                intent.setData(uris.get(0));
            } else if (uris.size() > 1) {
                ClipData.Item clipItem = new ClipData.Item(uris.get(0));
                ClipData clipData = new ClipData(
                        new ClipDescription("text/uri-list", new String[]{"text/uri-list"}),
                        clipItem);

                for (int i = 1; i < uris.size(); i++) {
                    clipData.addItem(new ClipData.Item(uris.get(i)));
                }

                intent.setClipData(clipData);
            }

            Activity activity = this.H();
            if (activity != null) {
                activity.setResult(-1, intent);
            }

            Activity activity1 = this.H();
            if (activity1 != null) {
                activity1.overridePendingTransition(0, 0);
            }

            Activity activity2 = this.H();
            if (activity2 != null) {
                activity2.finish();
            }

        } else {
            CGalleryCallback callback = ConsentFormHelper.getGalleryCallback();
            if (callback != null) {
                Intrinsics.checkNotNullExpressionValue(callback.galleryCallback, "getCGalleryCallback(...)");
                this.H();
            }

            if (this.maxSelectCount == 1) {
                BaseMediaFragment fragment = this.mSelectListFragment;
                if (fragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSelectListFragment");
                    throw null;
                }

                MediaItem mediaItem = this.selectedItems.get(0);
                fragment.deselectItem(mediaItem);

                l3_2.y(fragment);
                this.selectedItems.clear();

                l3_2.y(this);
            }
        }
    }

    public final void updateSelectList() {
        boolean containCameraButton = this.containCameraButton;
        if (containCameraButton) {
            if (this.mediaType == 1) {
                containCameraButton = this.selectMediaType == 1;
            } else if (this.mediaType == 4) {
                containCameraButton = false;
            }
        }

        SelectListFragment selectListFragment = this.mSelectListFragment;
        if (selectListFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSelectListFragment");
            throw null;
        }

        Album selectedAlbum = this.selectedAlbum;
        int selectMediaType = this.selectMediaType;

        selectListFragment.previousSelectMediaType = selectListFragment.selectMediaType;
        selectListFragment.previousAlbumItem = selectListFragment.albumItem;

        selectListFragment.albumItem = selectedAlbum;
        selectListFragment.selectMediaType = selectMediaType;
        selectListFragment.containCameraButton = containCameraButton;

        selectListFragment.refreshData();
    }

    @Override
    public final void c0(Bundle savedInstanceState) {
        super.c0(savedInstanceState);

        if (savedInstanceState != null) {
            String classNamePrefix = MediaSelectFragment.class.getSimpleName();

            this.selectMediaType = savedInstanceState.getInt("key-select-media-type");
            this.mediaType = savedInstanceState.getInt(classNamePrefix + "key-media-type");
            this.minSelectCount = savedInstanceState.getInt(classNamePrefix + "key-min-select-count");
            this.maxSelectCount = savedInstanceState.getInt(classNamePrefix + "key-max-select-count");
            this.finishActivity = savedInstanceState.getBoolean(classNamePrefix + "key-finish-activity");
            this.containVideo4K = savedInstanceState.getBoolean(classNamePrefix + "key-contain-video-4K");
            this.selectedAlbum = savedInstanceState.getParcelable(classNamePrefix + "key-album-item");
            this.containCameraButton = savedInstanceState.getBoolean(classNamePrefix + "args-contain-camera-btn");
            this.filterOutGif = savedInstanceState.getBoolean("args-filter-out-gif");
        }

        Bundle args = this.G;
        int mediaType = this.mediaType;

        if (args != null) {
            this.minSelectCount = args.getInt("args-min-select-count");
            this.maxSelectCount = args.getInt("args-max-select-count");
            mediaType = args.getInt("args-media-type");
            this.containVideo4K = args.getBoolean("args-contain-video-4K");
            this.finishActivity = args.getBoolean("args-finish-activity");
            args.getBundle("args-select-bundle");
            this.fullScreen = args.getBoolean("key-full-screen");
            this.containCameraButton = args.getBoolean("args-contain-camera-btn");
            this.containSample = args.getBoolean("args-contain-sample");
            this.filterOutGif = args.getBoolean("args-filter-out-gif");
        }

        // Media type is a bit mask; with bit 1 set the tabs are shown and the other bits pick the initial tab
        this.mediaType = (mediaType & 1) == 1 ? 1 : mediaType;

        if (this.mediaType == 1) {
            mediaType = mediaType > 1 ? mediaType ^ 1 : 1;
        }
        this.selectMediaType = mediaType;
    }

    @Override
    public final View d0(LayoutInflater inflater, ViewGroup container, Bundle arguments) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rootView = inflater.inflate(R.layout.fragment_select, container, false);

        rootView.findViewById(R.id.select_close).setOnClickListener(this);

        View albumCard = rootView.findViewById(R.id.select_album_card);
        Intrinsics.checkNotNullExpressionValue(albumCard, "findViewById(...)");
        this.mAlbumCard = (ViewGroup) albumCard;

        View albumCardMask = rootView.findViewById(R.id.select_album_card_mask);
        Intrinsics.checkNotNullExpressionValue(albumCardMask, "findViewById(...)");
        this.mAlbumCardMask = albumCardMask;
        this.mAlbumCardMask.setOnClickListener(this);

        View upDownImage = rootView.findViewById(R.id.select_up_down);
        Intrinsics.checkNotNullExpressionValue(upDownImage, "findViewById(...)");
        this.upDownImage = (ImageView) upDownImage;

        View upDownLayout = rootView.findViewById(R.id.select_up_down_layout);
        Intrinsics.checkNotNullExpressionValue(upDownLayout, "findViewById(...)");
        this.upDownLayout = (ViewGroup) upDownLayout;
        this.upDownLayout.setOnClickListener(this);

        View lottieAnimator = rootView.findViewById(R.id.select_lottie_animation);
        Intrinsics.checkNotNullExpressionValue(lottieAnimator, "findViewById(...)");
        this.lottieAnimator = (LottieAnimationView) lottieAnimator;
        if (showLottieAnimation) {
            this.lottieAnimator.e();
        } else {
            this.lottieAnimator.setVisibility(8);
        }

        View popupText = rootView.findViewById(R.id.select_popup_txt_single);
        Intrinsics.checkNotNullExpressionValue(popupText, "findViewById(...)");
        this.popupText = (TextView) popupText;

        View multiNext = rootView.findViewById(R.id.cgallery_select_multi_next);
        Intrinsics.checkNotNullExpressionValue(multiNext, "findViewById(...)");
        this.multiNext = (ImageView) multiNext;
        this.multiNext.setOnClickListener(this);

        this.multiNext.setEnabled(false);

        int selectMediaType = this.selectMediaType;

        if (this.mediaType == 1) {
            TabLayout tabLayout = rootView.findViewById(R.id.select_tab_layout);
            tabLayout.setVisibility(0);

            Iterator iterator;

            if (selectMediaType == 1) {
                iterator = CollectionUtils.listOf(new Integer[]{R.string.cgallery_all, R.string.cgallery_video_edit_picker_photo, R.string.cgallery_video_edit_picker_video}).iterator();
            } else if (selectMediaType == 2) {
                iterator = CollectionUtils.listOf(new Integer[]{R.string.cgallery_video_edit_picker_photo, R.string.cgallery_video_edit_picker_video, R.string.cgallery_all}).iterator();
            } else if (selectMediaType == 4) {
                iterator = CollectionUtils.listOf(new Integer[]{R.string.cgallery_video_edit_picker_video, R.string.cgallery_video_edit_picker_photo, R.string.cgallery_all}).iterator();
            } else {
                iterator = EmptyList.INSTANCE.iterator();
            }

            // Adds one tab per title, the first tab added becomes the selected one
            while (iterator.hasNext()) {
                Number value = (Number) iterator.next();
                int tabId = value.intValue();
                TabEntry tab = tabLayout.e();

                tab.id = tabId;

                View tabView = tab.view;
                if (tabView != null) {
                    tabView.setId(tabId);
                }

                if (tab.parent == null) {
                    throw new IllegalArgumentException("Tab not attached to a TabLayout");
                }

                CharSequence resources = tab.parent.getResources().getText(tabId);
                if (TextUtils.isEmpty(tab.contentDescription) && !TextUtils.isEmpty(resources)) {
                    tab.view.setContentDescription(resources);
                }

                tab.text = resources;

                TabEntryView tabView1 = tab.view;
                if (tabView1 != null) {
                    tabView1.update();
                }

                ArrayList<TabEntry> tabs = tabLayout.B;
                boolean isFirstTab = tabs.isEmpty();

                int pos = tabs.size();
                if (tab.parent != tabLayout) {
                    throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
                }

                tab.position = pos;
                tabs.add(pos, tab);

                int tabCount = tabs.size();
                for (int offset = pos + 1; offset < tabCount; offset++) {
                    tabs.get(offset).position = offset;
                }

                tabView1.setSelected(false);
                tabView1.setActivated(false);

                int currentPos = tab.position;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -1);

                if (tabLayout.d0 == 1 && tabLayout.a0 == 0) {
                    params.width = 0;
                    params.weight = 1.0f;
                } else {
                    params.width = -2;
                    params.weight = 0.0f;
                }

                tabLayout.D.addView(tabView1, currentPos, params);

                if (isFirstTab) {
                    TabLayout parent = tab.parent;
                    if (parent == null) {
                        throw new IllegalArgumentException("Tab not attached to a TabLayout");
                    }
                    parent.g(tab);
                }
            }

            TabSelectedListener listener = new TabSelectedListener(0, this);
            ArrayList listeners = tabLayout.k0;
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        Album albumItem = this.selectedAlbum;
        if (albumItem != null) {
            TextView popupText = this.popupText;

            Context context = popupText.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            popupText.setText(((Album) albumItem).getDisplayName(context));
        }

        View multiLayout = rootView.findViewById(R.id.select_multi_layout);
        Intrinsics.checkNotNullExpressionValue(multiLayout, "findViewById(...)");
        this.multiLayout = (ViewGroup) multiLayout;

        if (this.maxSelectCount != 1) {
            this.multiLayout.setVisibility(0);
            this.multiNext.setVisibility(0);
        }

        View multiTips = rootView.findViewById(R.id.cgallery_select_multi_tips);
        Intrinsics.checkNotNullExpressionValue(multiTips, "findViewById(...)");
        this.multiTips = (TextView) multiTips;

        View multiCount = rootView.findViewById(R.id.select_multi_count);
        Intrinsics.checkNotNullExpressionValue(multiCount, "findViewById(...)");
        this.multiCount = (TextView) multiCount;

        View albumList = rootView.findViewById(R.id.album_recycler_view);
        Intrinsics.checkNotNullExpressionValue(albumList, "findViewById(...)");
        RecyclerView albumRecycler = (RecyclerView) albumList;

        LayoutInflater layoutInflater = K();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");

        this.mAlbumAdapter = new AlbumAdapter(layoutInflater, this.albumClickListener);
        albumRecycler.setAdapter(this.mAlbumAdapter);

        rootView.getContext();
        albumRecycler.setLayoutManager(new LinearLayoutManager(1));

        View pickedList = rootView.findViewById(R.id.cgallery_select_picked_list);
        Intrinsics.checkNotNullExpressionValue(pickedList, "findViewById(...)");
        RecyclerView pickedRecycler = (RecyclerView) pickedList;

        pickedRecycler.getContext();
        this.mSelectedLayoutManager = new LinearLayoutManager(0);
        pickedRecycler.setLayoutManager(this.mSelectedLayoutManager);

        layoutInflater = K();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");

        ArrayList<?> items = this.selectedItems;
        this.mSelectedAdapter = new SearchResultAdapter(3, layoutInflater, this.selectedClickListener, (ArrayList<MediaItem>) items);
        pickedRecycler.setAdapter(this.mSelectedAdapter);

        // Attaches the drag helper to the picked list, detaching it from a previous list first
        TouchHelper touchHelper = this.touchHelper;
        RecyclerView currentRecycler = touchHelper.recyclerView;

        if (currentRecycler != pickedRecycler) {
            ItemTouchListener gestureCallback = touchHelper.itemTouchListener;

            if (currentRecycler != null) {
                currentRecycler.r0(touchHelper);

                touchHelper.recyclerView.R.remove(gestureCallback);

                if (touchHelper.recyclerView.S == gestureCallback) {
                    touchHelper.recyclerView.S = null;
                }

                ArrayList itemTouchListeners = touchHelper.recyclerView.g0;
                if (itemTouchListeners != null) {
                    itemTouchListeners.remove(touchHelper);
                }

                ArrayList<RecoverAnimation> pendingAnimations = touchHelper.recoverAnimations;
                int animCount = pendingAnimations.size();
                while (--animCount >= 0) {
                    RecoverAnimation animation = pendingAnimations.get(0);

                    ValueAnimator anim = animation.animator;
                    anim.cancel();

                    touchHelper.callback.getClass();
                    ItemTouchCallback.clearView(animation.viewHolder);
                }

                pendingAnimations.clear();

                touchHelper.overdrawChild = null;
                touchHelper.overdrawChildPosition = -1;

                VelocityTracker velocityTracker = touchHelper.velocityTracker;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    touchHelper.velocityTracker = null;
                }

                GestureListener listener = touchHelper.gestureListener;
                if (listener != null) {
                    listener.active = false;
                    touchHelper.gestureListener = null;
                }

                GestureDetectorWrapper swipeDetector = touchHelper.gestureDetector;
                if (swipeDetector != null) {
                    touchHelper.gestureDetector = null;
                }
            }

            touchHelper.recyclerView = pickedRecycler;

            Resources resources = pickedRecycler.getResources();
            resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity);

            touchHelper.getClass();
            resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity);

            touchHelper.getClass();
            touchHelper.touchSlop = ViewConfiguration.get(touchHelper.recyclerView.getContext()).getScaledTouchSlop();

            touchHelper.recyclerView.r(touchHelper);
            touchHelper.recyclerView.R.add(gestureCallback);

            ArrayList listeners = touchHelper.recyclerView.g0;
            if (listeners == null) {
                listeners = new ArrayList<>();
                touchHelper.recyclerView.g0 = listeners;
            }
            listeners.add(touchHelper);

            touchHelper.gestureListener = new GestureListener(touchHelper);
            Context gestureContext = touchHelper.recyclerView.getContext();
            GestureListener gestureListener = touchHelper.gestureListener;
            touchHelper.gestureDetector = new GestureDetectorWrapper(gestureContext, gestureListener, 0);
        }

        OvershootInterpolator overshoot = new OvershootInterpolator(1.0f);
        ItemAnimator animator = new ItemAnimator(overshoot);
        pickedRecycler.setItemAnimator(animator);

        View tips = rootView.findViewById(R.id.tips_need_more_permission);
        Intrinsics.checkNotNullExpressionValue(tips, "findViewById(...)");
        this.mTipsNeedMorePermission = tips;
        this.mTipsNeedMorePermission.setOnClickListener(this);

        int maxSelectCount = this.maxSelectCount;
        if (maxSelectCount == -1) {
            this.multiTips.setText(R.string.cgallery_select_multi_tips_no_select);
        } else if (this.mediaType == 1) {
            int minSelectCount = this.minSelectCount;
            if (minSelectCount == maxSelectCount) {
                this.multiTips.setText(P(R.string.cgallery_multi_select_tips_n_all, minSelectCount));
            } else {
                this.multiTips.setText(P(R.string.cgallery_multi_select_tips_n_alls, minSelectCount, this.maxSelectCount));
            }
        } else if (this.mediaType == 2) {
            int minSelectCount = this.minSelectCount;
            if (minSelectCount == maxSelectCount) {
                this.multiTips.setText(P(R.string.cgallery_multi_select_tips_image, minSelectCount));
            } else {
                this.multiTips.setText(P(R.string.cgallery_multi_select_tips_images, minSelectCount, this.maxSelectCount));
            }
        } else if (this.mediaType == 4) {
            int minSelectCount = this.minSelectCount;
            if (minSelectCount == maxSelectCount) {
                this.multiTips.setText(P(R.string.cgallery_multi_select_tips_video, minSelectCount));
            } else {
                this.multiTips.setText(P(R.string.cgallery_multi_select_tips_videos, minSelectCount, this.maxSelectCount));
            }
        }

        updateMultiCount();

        rootView.setFitsSystemWindows(!this.fullScreen);
        View listContainer = rootView.findViewById(R.id.select_list_container);
        listContainer.setFitsSystemWindows(!this.fullScreen);

        return rootView;
    }

    @Override
    public final void f0() {
        this.d0_3 = true;
        l3_2.y(this);
    }

    @Override
    public final void l0() {
        this.d0_3 = true;
        if (StorageUtils.supportsPartialAccess()) {
            View view = this.mTipsNeedMorePermission;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mTipsNeedMorePermission");
                throw null;
            }
            view.setVisibility(PlaybackHelper.hasMediaPermission(this.v0(), false) ? 8 : 0);
        }
    }

    @Override
    public final void m0(Bundle bundle) {
        String classNamePrefix = MediaSelectFragment.class.getSimpleName();

        bundle.putInt("key-select-media-type", this.selectMediaType);
        bundle.putInt(classNamePrefix + "key-media-type", this.mediaType);
        bundle.putInt(classNamePrefix + "key-min-select-count", this.minSelectCount);
        bundle.putInt(classNamePrefix + "key-max-select-count", this.maxSelectCount);
        bundle.putBoolean(classNamePrefix + "key-finish-activity", this.finishActivity);
        bundle.putBoolean(classNamePrefix + "key-contain-video-4K", this.containVideo4K);
        bundle.putParcelable(classNamePrefix + "key-album-item", this.selectedAlbum);
        bundle.putBoolean(classNamePrefix + "args-contain-camera-btn", this.containCameraButton);
        bundle.putBoolean(classNamePrefix + "args-filter-out-gif", this.filterOutGif);

        o0_2 selectionData = ((SampleViewModel) this.memoryViewModel.getValue()).selectionData;
        ArrayList<MediaItem> copy = new ArrayList<>();
        copy.addAll(this.selectedItems);
        selectionData.j(copy);
    }

    @Override
    public final void n0() {
        this.d0_3 = true;

        View view = this.f0;
        if (view != null) {
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");

            int[] attrs = new int[]{R.attr.selectFragmentCardShowMask};
            TypedArray array = context.obtainStyledAttributes(attrs);
            Intrinsics.checkNotNullExpressionValue(array, "obtainStyledAttributes(...)");

            int white = array.getColor(0, -65281);
            array.recycle();

            View mask = this.mAlbumCardMask;
            if (mask == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAlbumCardMask");
                throw null;
            }
            mask.setBackgroundColor(white);
        }

        l3_2.w(this);
    }

    @Override
    public final void onClick(View view) {
        Integer id = view != null ? view.getId() : null;

        if (id == null || id != R.id.select_close) {
            if (id == null || id != R.id.select_album_card_mask) {
                if (id == null || id != R.id.select_up_down_layout) {
                    if (id == null || id != R.id.cgallery_select_multi_next) {
                        if (id != null && id == R.id.tips_need_more_permission) {
                            ((BaseViewModel) this.selectViewModel.getValue()).refresh(true);
                        }
                    } else {
                        this.submitSelection();
                    }
                } else {
                    FrameAnimator lottieComposition = this.lottieAnimator.F.C;
                    if (lottieComposition != null && lottieComposition.running) {
                        this.lottieAnimator.c();
                        this.lottieAnimator.setVisibility(8);
                        showLottieAnimation = false;
                    }
                    if (this.upDownEnabled) {
                        boolean isVisible = !this.upDownImage.isSelected();
                        this.animateAlbumCard(isVisible);
                        this.upDownImage.setSelected(isVisible);
                    }
                }
            } else if (this.upDownEnabled) {
                this.upDownImage.setSelected(false);
                this.animateAlbumCard(false);
            }
        } else {
            n_2 activityBackPressed = this.H();
            if (activityBackPressed != null) {
                activityBackPressed.onBackPressed();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMemoryUpdatedEvent(MemoryUpdatedEvent event) {
        SampleViewModel viewModel = (SampleViewModel) this.memoryViewModel.getValue();
        int loadType = this.mediaType;
        BuildersKt.launch(ConsentFormHelper.viewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadFolderTask(viewModel, loadType, null));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onSampleItemSelected(SampleItemSelectedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        throw null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onSelectedChangedEvent(MediaItemEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        ArrayList<MediaItem> selectedItems = this.selectedItems;

        int eventIndex;
        if (event.type == 0) {
            selectedItems.add(event.item);

            if (this.maxSelectCount == 1) {
                this.submitSelection();
            } else {
                RecyclerAdapter adapter = this.mSelectedAdapter;
                if (adapter != null) {
                    adapter.observable.notifyItemRangeInserted(selectedItems.size() - 1, 1);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mSelectedAdapter");
                    throw null;
                }
            }
        } else {
            eventIndex = selectedItems.indexOf(event.item);
            if (eventIndex >= 0 && eventIndex < selectedItems.size()) {
                selectedItems.remove(eventIndex);

                RecyclerAdapter adapter = this.mSelectedAdapter;
                if (adapter != null) {
                    adapter.observable.notifyItemRangeRemoved(eventIndex, 1);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mSelectedAdapter");
                    throw null;
                }
            }
        }

        LinearLayoutManager layoutManager = this.mSelectedLayoutManager;

        eventIndex = selectedItems.size() - 1;
        layoutManager.s0(eventIndex);

        this.updateMultiCount();

        o0_2 viewModelSelectionData = ((SampleViewModel) this.memoryViewModel.getValue()).selectionData;
        ArrayList<MediaItem> newSelectionList = new ArrayList<>();
        newSelectionList.addAll(selectedItems);

        viewModelSelectionData.j(newSelectionList);
    }

    @Override
    public final void p0(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        l3_2.w(this);

        if (bundle == null) {
            Bundle arguments = this.G;
            int maxSelectCount = this.maxSelectCount;
            boolean containVideo4K = this.containVideo4K;
            Album albumItem = this.selectedAlbum;
            int selectMediaType = this.selectMediaType;
            boolean containCameraButton = this.containCameraButton;
            boolean containSample = this.containSample;
            boolean filterOutGif = this.filterOutGif;

            SelectListFragment fragment = new SelectListFragment();
            fragment.z0(arguments);
            fragment.maxSelectCount = maxSelectCount;
            fragment.containVideo4K = containVideo4K;
            fragment.albumItem = albumItem;
            fragment.selectMediaType = selectMediaType;
            fragment.containCameraButton = containCameraButton;
            fragment.containSample = containSample;
            fragment.filterOutGif = filterOutGif;
            this.mSelectListFragment = fragment;

            x0_2 fragmentManager = this.I();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "getChildFragmentManager(...)");
            CoroutineLauncher.commitTransaction(fragmentManager, true, new SelectListLambda(this, 0));
        } else {
            x0_2 fragmentManager = this.I();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "getChildFragmentManager(...)");
            CoroutineLauncher.runTransaction(fragmentManager, new SelectListLambda(this, 1));
        }

        p1_2 memoryViewModelValue = this.memoryViewModel;
        k0_2 listData = ((SampleViewModel) memoryViewModelValue.getValue()).listData;

        n1_2 owner = this.Q();
        SelectListLambda observerLambda = new SelectListLambda(this, 2);
        m1_2 innerObserver = new m1_2(12, observerLambda);
        listData.d(owner, innerObserver);

        this.onMemoryUpdatedEvent(null);

        k0_2 selectionData = ((SampleViewModel) memoryViewModelValue.getValue()).selectionData;

        n1_2 selfOwner = this.Q();
        ObserverLambda selectionObserver = new ObserverLambda(this, 9, selectionData);
        m1_2 selectionObserverWrapper = new m1_2(12, selectionObserver);
        selectionData.d(selfOwner, selectionObserverWrapper);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void restoreSelectAlbumToRecent(RestoreAlbumEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");

        BaseListAdapter adapter = mAlbumAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAlbumAdapter");
            throw null;
        }

        Album album = adapter.getItem(0);
        if (album != null) {
            selectedAlbum = album;

            updateSelectList();

            Context context = J();
            if (context != null) {
                TextView popupText = this.popupText;
                if (popupText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPopupText");
                    throw null;
                }

                popupText.setText(album.getDisplayName(context));
            }
        }
    }
}
