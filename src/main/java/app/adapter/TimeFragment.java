/*
 * Fragment for the time tab: a two-column grid of items, an optional header of four creation
 * buttons, and a child TimeLocationFragment. onCreateView builds the RecyclerView and TimeAdapter
 * over the items list. onViewCreated embeds the child fragment, registers on EventBus, observes
 * albumsState with no lifecycle owner and starts a refresh. onDestroyView undoes the EventBus
 * registration and the observer, and onAttach and onDestroy do the same for the back-stack
 * callback. A header button stores an edit mode and tries an interstitial ad; the image picker
 * opens at once or, if an ad showed, on the next onResume. Four fields survive recreation through
 * the saved-state bundle.
 */
package app.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.album.select.ViewModelOwnerLambda;
import app.cache.tasks.AlbumViewModel;
import app.cache.tasks.ClearCacheCoroutine;
import app.cache.tasks.PostSecondStatusCoroutine;
import app.detail3.FragmentLifecycleCallback;
import app.events.TimeDetailResumeEvent;
import app.media.clean.TimeItem;
import app.settings2.AppSettings;
import app.timelocation.TimeLocationFragment;
import gallery.GridSpacingDecoration;
import app.media.detail.FragmentViewModelFactory;
import gallery.photos.quickpic.album.R;

import com.fenvaro.photos.gallery.simple.ui.select.CGallerySelectActivity;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import app.selection.PlayerControllerCompanion;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import events.MemoryUpdatedEvent;

import app.events.TimeLocationEmptyEvent;

import callback.CGalleryCallback;

import ads.AdsConfig;

import java.util.ArrayList;
import java.util.Calendar;

import app.ads.AdUtils;
import kotlin.Lazy;

import org.greenrobot.eventbus.ThreadMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public class TimeFragment extends Fragment implements View.OnClickListener {
    public static final int DEFAULT_MODE = 0;
    /**
     * Lazily resolves the AlbumViewModel; the instance is created on the first getValue call, not
     * in the constructor.
     */
    public final Lazy viewModelProvider;

    public ViewGroup emptyLayout;
    public RecyclerView timeRecyclerView;

    public TimeAdapter adapter;
    /**
     * One-shot guard for onTimeDetailResume: once true, later TimeDetailResumeEvents are ignored.
     */
    public boolean timeDetailHandled;
    public boolean hasPendingUpdate;

    /**
     * 是否显示展示广告
     */
    public boolean showInterstitialAd;

    /**
     * 记忆-返回时是否显示记忆顶部
     */
    public boolean memoryShowTop = true;
    /**
     * 图片编辑打开的类型
     */
    public int imagesEditMode = -1;

    /**
     * The same list instance is handed to TimeAdapter, and pauseOtherItems uses its size as the
     * position range to scan.
     */
    public final ArrayList items = new ArrayList();
    public final FragmentLifecycleCallback backStackListener;
    public final MultiTypeListener itemClickListener;
    public final app.adapter.ListStateObserver observer;
    public TimeItem timeDetail;
    public boolean showMore;

    public TimeFragment() {
        // The factory and owner lambdas are passed as they stand; Fragment-scoped view model
        // lazies resolve them when the value is first read.
        viewModelProvider = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AlbumViewModel.class),
                new ViewModelOwnerLambda(16, this),
                new FragmentViewModelFactory(this, 22),
                new ViewModelOwnerLambda(17, this));
        backStackListener = new FragmentLifecycleCallback(2, this);
        itemClickListener = new MultiTypeListener(1, this);
        observer = new app.adapter.ListStateObserver(7, this);
    }

    /**
     * Throws UninitializedPropertyAccessException if read before onCreateView has assigned the
     * list.
     */
    public final RecyclerView getTimeRecyclerView() {
        RecyclerView recyclerView = timeRecyclerView;
        if (recyclerView != null) {
            return recyclerView;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mTimeRecyclerView");
            throw null;
        }
    }

    public final AlbumViewModel getViewModel() {
        return (AlbumViewModel) viewModelProvider.getValue();
    }

    public final void openGallerySelect() {
        // Selection limits by mode: 0, 1 and 3 allow 2 to 9 items, 2 allows 1 to 9, and 4 allows
        // exactly 1.
        int maxSelect = 9, minSelect = 2;
        if (imagesEditMode == 2
                || imagesEditMode == 4) {
            minSelect = 1;
        }
        if (imagesEditMode == 4) {
            maxSelect = 1;
        }
        Context context = getContext();
        // A detached fragment has no context, so the call does nothing and no picker opens.
        if (context == null) return;
        Intent intent = new Intent(context, CGallerySelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("args-media-type", 2);
        bundle.putInt("args-max-select-count", maxSelect);
        bundle.putInt("args-min-select-count", minSelect);
        bundle.putBoolean("args-contain-video-4K", true);//显示视频
        bundle.putBoolean("args-finish-activity", true);

        bundle.putBoolean("key-full-screen", false);//全面屏
        bundle.putBoolean("args-contain-camera-btn", true);// 显示拍摄按钮
        bundle.putBoolean("args-contain-sample", false);// 显示示例图片按钮
        bundle.putBoolean("args-filter-out-gif", false);
        bundle.putBoolean("args-dark-theme", false);// 不使用暗黑模式
        intent.putExtras(bundle);
        // Request code 257 must match the check in onActivityResult, or the picker's result is
        // ignored.
        startActivityForResult(intent, 257, null);

    }

    public final void showInterstitialThenOpen() {
        Activity activity = getActivity();
        if (activity == null) return;
        AdsConfig adsConfig = AdsHelper.config;
        Application application = activity.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
        // The return value is stored rather than only tested, because a shown ad defers the picker
        // to onResume.
        showInterstitialAd = AdsHelper.getInstance(application).showInterstitial(activity, "", true, null);
        // No ad shown: open the picker now, since onResume will not do it for a false flag.
        if (!showInterstitialAd) {
            openGallerySelect();
        }
    }

    /**
     * Resets the play icon on every bound event holder except the one at filterPosition. For
     * example, with 6 items and filterPosition 3, holders at 0, 1, 2, 4 and 5 are reset. Positions
     * with no bound holder return null and are skipped by the instanceof check.
     */
    public final void pauseOtherItems(int filterPosition) {
        int i = 0;
        for (int size = items.size(); i < size; ++i) {

            RecyclerView.ViewHolder holder = getTimeRecyclerView().findViewHolderForLayoutPosition(i);
            if (holder instanceof TimeEventViewHolder && i != filterPosition) {
                ((TimeEventViewHolder) holder).resetPlayIcon();
            }
        }
    }

    public void refreshData() {
        AlbumViewModel viewModel = getViewModel();
        // Runs in the view model's scope, so the coroutine is tied to the view model's lifetime
        // rather than to this fragment's view.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PostSecondStatusCoroutine(viewModel, null));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result from the picker launched with request code 257 and carrying
        // data is handled.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 257) {
            ArrayList uris = new ArrayList();
            // A missing extra or a null list leaves the local list empty instead of failing.
            if (data.hasExtra("key-select-uris")) {
                ArrayList selectedUris = data.getParcelableArrayListExtra("key-select-uris");
                if (selectedUris != null) {
                    uris.addAll(selectedUris);
                }
            }

            ArrayList<String> paths = new ArrayList<String>();

            if (data.hasExtra("key-select-paths")) {
                ArrayList<String> selectedPaths = data.getStringArrayListExtra("key-select-paths");
                if (selectedPaths != null) {
                    paths.addAll(selectedPaths);
                }
            }
            ArrayList mMediaTypes = new ArrayList<>();
            if (data.hasExtra("key-select-mime-types")) {
                data.getStringArrayListExtra("key-select-mime-types");
            }

            Bundle extra = new Bundle();
            // Carries the mode chosen when the picker was opened, restored in onCreate if the
            // fragment was recreated meanwhile.
            extra.putInt("key-image-editor-type", imagesEditMode);
            CGalleryCallback callback = CGalleryCallback.getInstance();
            if (callback != null) {
                Intrinsics.checkNotNullExpressionValue(callback.cGalleryCallback, "getCGalleryCallback(...)");
                getActivity();
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        FragmentActivity host = getActivity();
        if (host != null) {
            FragmentManager fragmentManager = host.getSupportFragmentManager();
            if (fragmentManager != null) {
                // Passing false limits the callbacks to fragments directly in the activity's
                // manager, not nested ones. onDestroy unregisters this same instance.
                fragmentManager.registerFragmentLifecycleCallbacks(this.backStackListener, false);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String simpleName = this.getClass().getSimpleName();
            // Keys are prefixed with the class's simple name, matching onSaveInstanceState, so the
            // restored keys look like "TimeFragmentkey-show-more".
            showInterstitialAd = savedInstanceState.getBoolean(simpleName + "key-show-interstitial-ad");
            memoryShowTop = savedInstanceState.getBoolean(simpleName + "key-memory-show-top");
            // Defaults to -1 when the key is absent, matching the field's initial value.
            imagesEditMode = savedInstanceState.getInt(simpleName + "key-images-edit-mode", -1);
            showMore = savedInstanceState.getBoolean(simpleName + "key-show-more", false);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View root = inflater.inflate(R.layout.fragment_time, container, false);
        Intrinsics.checkNotNull(root);
        View memoryTopLayout = root.findViewById(R.id.memory_top_layout);
        // When false, the header is hidden and its buttons get no click listener.
        if (!memoryShowTop) {
            memoryTopLayout.setVisibility(View.GONE);
        } else {
            memoryTopLayout.findViewById(R.id.btn_collage).setOnClickListener((View.OnClickListener) this);
            memoryTopLayout.findViewById(R.id.btn_free_collage).setOnClickListener((View.OnClickListener) this);
            memoryTopLayout.findViewById(R.id.btn_poster).setOnClickListener((View.OnClickListener) this);
            memoryTopLayout.findViewById(R.id.btn_filmstrip).setOnClickListener((View.OnClickListener) this);
        }
        View emptyView = root.findViewById(R.id.empty_layout);
        Intrinsics.checkNotNullExpressionValue(emptyView, "findViewById(...)");
        this.emptyLayout = (ViewGroup) emptyView;
        View listView = root.findViewById(R.id.rv_time_list);
        Intrinsics.checkNotNullExpressionValue(listView, "findViewById(...)");
        this.timeRecyclerView = (RecyclerView) listView;

        LayoutInflater layoutInflater = getLayoutInflater();

        Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
        adapter = new TimeAdapter(layoutInflater, items, itemClickListener);
        requireContext();
        // Two spans per row; TimeSpanSizeLookup decides how many of them each position takes.
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 2);

        if (this.adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        layoutManager.setSpanSizeLookup(new TimeSpanSizeLookup());
        getTimeRecyclerView().setHasFixedSize(true);
        getTimeRecyclerView().setLayoutManager(layoutManager);

        RecyclerView recyclerView = getTimeRecyclerView();
        TimeAdapter timeAdapter = this.adapter;
        if (timeAdapter != null) {
            recyclerView.setAdapter(timeAdapter);
            RecyclerView decoratedView = getTimeRecyclerView();
            Context context = requireContext();
            // The three dimension resources give the item margin and the top and bottom margins of
            // the grid.
            GridSpacingDecoration decoration = new GridSpacingDecoration(context, R.dimen.cgallery_time_margin_size, R.dimen.cgallery_time_margin_top, R.dimen.cgallery_time_margin_bottom);
            decoratedView.addItemDecoration(decoration);
            return root;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (fragmentManager != null) {
                // Removes the callback registered in onAttach so the activity's manager stops
                // calling into this fragment after it is destroyed.
                fragmentManager.unregisterFragmentLifecycleCallbacks(backStackListener);
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Undoes the registrations made in onViewCreated. The albumsState observer has no
        // lifecycle owner, so without this it would keep firing into a fragment whose views are
        // gone.
        EventBus.getDefault().unregister(this);
        AlbumViewModel viewModel = getViewModel();
        viewModel.albumsState.removeObserver(observer);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Back from the interstitial: opens the picker once and clears the flag. While an ad is
        // still showing, the flag stays set and the next resume tries again.
        if (showInterstitialAd && !AdUtils.isAdShowing(this)) {
            openGallerySelect();
            showInterstitialAd = false;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Same prefixed keys that onCreate reads; all four fields must stay in step between the
        // two methods.
        String simpleName = this.getClass().getSimpleName();
        outState.putBoolean(simpleName + "key-show-interstitial-ad", showInterstitialAd);
        outState.putBoolean(simpleName + "key-memory-show-top", memoryShowTop);
        outState.putInt(simpleName + "key-images-edit-mode", imagesEditMode);
        outState.putBoolean(simpleName + "key-show-more", showMore);
    }

    @Override
    public final void onClick(View v) {
        // A null view yields a null id, which matches no branch, so the click is ignored.
        Integer viewId = v != null ? v.getId() : null;
        if (viewId != null && viewId.intValue() == R.id.btn_collage) {
            // Modes 0 to 3 follow the button order: collage, free collage, poster, filmstrip.
            imagesEditMode = 0;
            showInterstitialThenOpen();
        } else if (viewId != null && viewId.intValue() == R.id.btn_free_collage) {
            imagesEditMode = 1;
            showInterstitialThenOpen();
        } else if (viewId != null && viewId.intValue() == R.id.btn_poster) {
            imagesEditMode = 2;
            showInterstitialThenOpen();
        } else if (viewId != null && viewId.intValue() == R.id.btn_filmstrip) {
            imagesEditMode = 3;
            showInterstitialThenOpen();
        }

    }

    /**
     * Delivered on the main thread, so refreshData launches from the UI thread.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onMemoryUpdatedEvent(MemoryUpdatedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        refreshData();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onTimeDetailResume(TimeDetailResumeEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Acts only on the first event, and only while showMore is false; it records the event's
        // time item before refreshing.
        if (!timeDetailHandled && !showMore) {
            timeDetailHandled = true;
            timeDetail = event.currentTime;
            refreshData();
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onTimeLocationUpdate(TimeLocationEmptyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // emptyLayout is assigned in onCreateView and events arrive only after registration in
        // onViewCreated, so the throwing branches cover delivery outside that window.
        if (event.visible) {
            ViewGroup layout = emptyLayout;
            if (layout != null) {
                layout.setVisibility(View.VISIBLE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mEmptyLayout");
                throw null;
            }
        } else {
            ViewGroup layout = emptyLayout;
            if (layout != null) {
                layout.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mEmptyLayout");
                throw null;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");


        Bundle args = getArguments();

        // A new child is created on every view creation and replaces whatever the container held,
        // with this fragment's own arguments and the more button enabled.
        TimeLocationFragment fragment = new TimeLocationFragment();
        fragment.setArguments(args);
        fragment.showMoreButton = true;

        AlbumViewModel viewmodel;
        AppSettings shared;
        int year;
        SharedPreferences.Editor editor;
        String key;
        FragmentManager manager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(manager, "getChildFragmentManager(...)");
        // commitAllowingStateLoss lets the transaction go through even after state has been saved,
        // instead of throwing.
        manager.beginTransaction().replace(R.id.time_location_container, fragment).commitAllowingStateLoss();
        EventBus.getDefault().register(this);
        AlbumViewModel albumViewModel = getViewModel();
        // observeForever is not tied to the view lifecycle; onDestroyView must remove this same
        // observer instance.
        albumViewModel.albumsState.observeForever(observer);
        refreshData();

        viewmodel = getViewModel();

        AppSettings.SettingsHolder lock = AppSettings.Companion;
        AppSettings settings = lock.getInstance(viewmodel.getApplication());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Builds a per-year flag key by appending the current calendar year to the prefix; the key
        // at 443 is built the same way, so both name the same preference.
        key = Intrinsics.stringPlus("key_prefs_generate_featured_of_year", calendar.get(Calendar.YEAR));
        // Runs at most once per calendar year per install: if the flag is unset, it is set and the
        // cache coroutine starts.
        if (!settings.sharedPreferences.getBoolean(key, false)) {
            shared = lock.getInstance(viewmodel.getApplication());
            Calendar yearCalendar = Calendar.getInstance();
            yearCalendar.setTimeInMillis(System.currentTimeMillis());
            year = yearCalendar.get(Calendar.YEAR);
            editor = shared.sharedPreferences.edit();
            editor.putBoolean("key_prefs_generate_featured_of_year" + year, true);
            // The flag is written before the coroutine launches, so a run that fails is not
            // repeated that year.
            editor.apply();
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewmodel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClearCacheCoroutine(viewmodel, null));


        }


    }

}
