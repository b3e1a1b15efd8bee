/*
 * Fragment screen that inflates the clean layout, shows a starting progress text and wires four
 * PhotosCleanView sections to one shared listener. It also keeps the size, header and layout views
 * for later updates. The timeline type is read from preferences in onAttach and passed to every
 * load the fragment starts. onViewCreated looks up the views and observes the progressLive and
 * loadingState data of a PlayerViewModel through the view lifecycle. It then launches an initial
 * load in the model's scope. Between onViewCreated and onDestroyView the fragment is registered
 * for events, and each memory update event launches a further load.
 */
package app.clean;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import app.detail.FunctionObserver;
import kotlin.Lazy;

import org.greenrobot.eventbus.Subscribe;

import com.fenvaro.photos.gallery.widget.PhotosCleanView;
import app.event.EventRegistrar;
import com.google.android.material.appbar.AppBarLayout;

import events.MemoryUpdatedEvent;

import app.media.detail.FragmentViewModelFactory;

import gallery.photos.quickpic.album.R;

import album.view.ClickHandler;

import app.album.select.ViewModelOwnerLambda;

import org.greenrobot.eventbus.ThreadMode;

import androidx.lifecycle.ViewModelKt;

import app.settings2.AppSettings;

import app.cache.tasks.PlayerViewModel;
import app.cache.tasks.PostPageCoroutine;
import app.cache.tasks.PostPageWithStoreCoroutine;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public class CleanFragment extends Fragment {

    public static final int NONE = 0;

    /**
     * The model is not built here: createViewModelLazy only records the class, the two
     * ViewModelOwnerLambda producers and the factory. The instance is made on the first getValue
     * and reused after that.
     */
    public final Lazy viewModelLazy = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PlayerViewModel.class), new ViewModelOwnerLambda(12, this), new FragmentViewModelFactory(this, 20), new ViewModelOwnerLambda(13, this));

    /**
     * The initializer 2 is only seen before onAttach, which overwrites it with the stored
     * preference or with 1 when none is stored.
     */
    public int timeLineType = 2;

    /**
     * One instance is handed to all four PhotosCleanView sections in onViewCreated, so every
     * section reports to the same listener.
     */
    public final FragmentWrapper cleanListener = new FragmentWrapper(this);

    /**
     * These view fields stay null until onViewCreated assigns them from the inflated layout. They
     * still point at the old views after onDestroyView, until the next onViewCreated replaces
     * them.
     */
    public PhotosCleanView screenShotView;
    public PhotosCleanView overSizeVideoView;
    public PhotosCleanView cleanRecycler;
    public ViewGroup contentLayout;
    public PhotosCleanView downloadVideo;
    public TextView progressTxt;
    public ViewGroup totalLayout;
    public AppCompatTextView totalSize;
    public AppCompatTextView totalUnit;
    public AppCompatTextView imageSize;
    public AppCompatTextView videoSize;
    public AppBarLayout mAppbarLayout;
    public ViewGroup mTopBarLayout;
    public ViewGroup topScanningLayout;

    /**
     * Every caller goes through viewModelLazy, so onMemoryUpdatedEvent and onViewCreated work on
     * the same PlayerViewModel instance.
     */
    public final PlayerViewModel getViewModel() {
        return (PlayerViewModel) viewModelLazy.getValue();
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Reading here means the value is ready before onCreateView and onViewCreated. A missing
        // "key-time-line-type" entry gives 1, not the field's initial 2.
        this.timeLineType = AppSettings.Companion.getInstance(context).sharedPreferences.getInt("key-time-line-type", 1);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_photos_clean, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // This pairs with the register call in onViewCreated, so memory events stop arriving once
        // the views the fragment holds are gone.
        EventRegistrar.unregister(this);
    }

    /**
     * Delivered on the main thread. Each event starts a new PostPageCoroutine in the view model
     * scope with the type read at attach time, so the job is cancelled when the model is cleared,
     * not when the view goes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMemoryUpdatedEvent(MemoryUpdatedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        PlayerViewModel viewModel = getViewModel();
        int type = this.timeLineType;
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PostPageCoroutine(viewModel, type, null));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Registering here, not in onCreate, keeps each registration matched by the unregister in
        // onDestroyView, including when the view is recreated.
        EventRegistrar.register(this);
        ((Toolbar) view.findViewById(R.id.clean_toolbar)).setNavigationOnClickListener(new ClickHandler(19, this));
        View viewFindViewById = view.findViewById(R.id.clean_top_scanning_layout);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        this.topScanningLayout = (ViewGroup) viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.clean_progress_txt);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(...)");
        this.progressTxt = (TextView) viewFindViewById2;
        FragmentWrapper muteClickListener = this.cleanListener;
        // The scanning string is formatted with 0 and then "%" is appended, so the first text
        // shows a zero percent value before any progress arrives.
        String scanningText = Intrinsics.stringPlus(getString(R.string.clean_scanning, 0), "%");
        TextView textView = this.progressTxt;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mProgressTxt");
            throw null;
        }
        textView.setText(scanningText);
        View viewFindViewById3 = view.findViewById(R.id.clean_screen_shot);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(...)");
        PhotosCleanView photosCleanView = (PhotosCleanView) viewFindViewById3;
        this.screenShotView = photosCleanView;
        // The same listener is set on each of the four sections (screenshots, oversize videos,
        // recycler, downloads), so the listener receives calls from all of them.
        photosCleanView.setMListener(muteClickListener);
        View viewFindViewById4 = view.findViewById(R.id.clean_over_size_video);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "findViewById(...)");
        PhotosCleanView photosCleanView2 = (PhotosCleanView) viewFindViewById4;
        this.overSizeVideoView = photosCleanView2;
        photosCleanView2.setMListener(muteClickListener);
        View viewFindViewById5 = view.findViewById(R.id.clean_recycler);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById5, "findViewById(...)");
        PhotosCleanView photosCleanView3 = (PhotosCleanView) viewFindViewById5;
        this.cleanRecycler = photosCleanView3;
        photosCleanView3.setMListener(muteClickListener);
        View viewFindViewById6 = view.findViewById(R.id.clean_download_video);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById6, "findViewById(...)");
        PhotosCleanView photosCleanView4 = (PhotosCleanView) viewFindViewById6;
        this.downloadVideo = photosCleanView4;
        photosCleanView4.setMListener(muteClickListener);
        View viewFindViewById7 = view.findViewById(R.id.clean_total_layout);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById7, "findViewById(...)");
        this.totalLayout = (ViewGroup) viewFindViewById7;
        View viewFindViewById8 = view.findViewById(R.id.clean_total_size);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById8, "findViewById(...)");
        this.totalSize = (AppCompatTextView) viewFindViewById8;
        View viewFindViewById9 = view.findViewById(R.id.clean_total_unit);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById9, "findViewById(...)");
        this.totalUnit = (AppCompatTextView) viewFindViewById9;
        View viewFindViewById10 = view.findViewById(R.id.clean_image_size);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById10, "findViewById(...)");
        this.imageSize = (AppCompatTextView) viewFindViewById10;
        View viewFindViewById11 = view.findViewById(R.id.clean_video_size);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById11, "findViewById(...)");
        this.videoSize = (AppCompatTextView) viewFindViewById11;
        View viewFindViewById12 = view.findViewById(R.id.clean_appbar);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById12, "findViewById(...)");
        this.mAppbarLayout = (AppBarLayout) viewFindViewById12;
        View viewFindViewById13 = view.findViewById(R.id.clean_top_bar);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById13, "findViewById(...)");
        this.mTopBarLayout = (ViewGroup) viewFindViewById13;
        View viewFindViewById14 = view.findViewById(R.id.clean_content);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById14, "findViewById(...)");
        ViewGroup viewGroup2 = (ViewGroup) viewFindViewById14;
        this.contentLayout = viewGroup2;
        // The content background starts fully transparent; the app bar offset listener added next
        // receives every scroll offset change of the app bar.
        viewGroup2.getBackground().setAlpha(0);
        AppBarLayout appBarLayout = this.mAppbarLayout;
        if (appBarLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAppbarLayout");
            throw null;
        }
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        LiveData cleanResult = getViewModel().progressLive;
        LifecycleOwner owner = getViewLifecycleOwner();
        // Observing with getViewLifecycleOwner ends delivery when the view is destroyed, so
        // callbacks never touch views from an earlier onCreateView.
        ScanProgressCallback observer = new ScanProgressCallback(this, 0);
        // Both observers are bound to the same owner and differ only in the int passed to
        // ScanProgressCallback.
        cleanResult.observe(owner, new FunctionObserver(17, observer));
        LiveData loadingState = getViewModel().loadingState;
        LifecycleOwner owner2 = getViewLifecycleOwner();
        ScanProgressCallback observer2 = new ScanProgressCallback(this, 1);
        loadingState.observe(owner2, new FunctionObserver(17, observer2));
        PlayerViewModel viewModel = getViewModel();
        int type = this.timeLineType;
        // The first load uses PostPageWithStoreCoroutine, while memory events use
        // PostPageCoroutine. Both get the same timeLineType. It is launched after both observers
        // are attached, so they are already in place for the values the load produces.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PostPageWithStoreCoroutine(viewModel, type, null));
    }
}
