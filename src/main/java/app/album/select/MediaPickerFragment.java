/*
 * Lets the user pick media from a list built by SelectWithTimeAdapter, in multi-select mode with
 * no camera entry. setupViews adds an observer on the view model's sortData after the base setup
 * runs. openDetail opens SelectDetailActivity for a tapped MediaItem, using a shared-element
 * transition and request code 1. Before launching, it publishes the selection, item and position,
 * and packs the item, caller name, selection limit and minimum video duration into the intent
 * extras.
 */
package app.album.select;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import app.detail.FunctionObserver;
import androidx.core.app.ActivityOptionsCompat;

import com.fenvaro.photos.gallery.simple.ui.detail.SelectDetailActivity;

import app.ads.loader.BaseViewModel;

import kotlin.jvm.internal.Reflection;

import app.media.clean.ListItem;
import app.media.clean.MediaItem;

import app.video.view.ImageLoadOptions;

import app.livedata.GalleryLiveData;
import kotlin.Lazy;

import app.media.detail.FragmentViewModelFactory;

import app.decoration.GalleryListDelegate;

import app.gallery.media.MediaAdapter;

import app.mediaselect.SelectWithTimeAdapter;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class MediaPickerFragment extends SelectListFragment {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Resolved lazily, so the BaseViewModel is created or fetched on first access rather than when
     * the fragment is constructed.
     */
    public final Lazy viewModel3 = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(
            this, Reflection.getOrCreateKotlinClass(BaseViewModel.class), new ViewModelOwnerLambda(8, this),
            new FragmentViewModelFactory(this, 18), new ViewModelOwnerLambda(9, this));

    public final GalleryListDelegate itemListener = new GalleryListDelegate(this, 1);

    public final ArrayList selectedItems3 = new ArrayList();
    /**
     * Sent to the detail screen as args-min-video-duration; it stays 0 unless it is assigned
     * elsewhere.
     */
    public long minVideoDuration;

    @Override
    public final void setupViews() {
        // The base setup runs first, and then this adds its own sortData observer.
        super.setupViews();
        LiveData liveData = getViewModel().sortData;
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        app.album.select.PickerLambdas callback = new app.album.select.PickerLambdas(16, this);
        // Binding the observer to the view lifecycle owner stops updates once the view is
        // destroyed, so a recreated view does not pile up observers.
        liveData.observe(lifecycleOwner, new FunctionObserver(15, callback));
    }

    @Override
    public final void openDetail(ImageView imageView, int position) {
        Intrinsics.checkNotNullParameter(imageView, "view");
        String fromFragment = Reflection.getOrCreateKotlinClass(MediaPickerFragment.class).getSimpleName();
        FragmentActivity activity = getActivity();
        // When getActivity() returns null, nothing is opened.
        if (activity != null) {
            ListItem item = getAdapter().getItemAt(position);
            // Only a MediaItem opens the detail screen; any other ListItem at that position is
            // ignored.
            if (item instanceof MediaItem) {
                // When the limit is anything other than one, the current selection is put on the
                // shared GalleryLiveData.selection before launch.
                if (this.maxSelectCount != 1) {
                    GalleryLiveData.selection.setValue(this.selectedItems);
                }
                Intent intent = new Intent(activity, (Class<?>) SelectDetailActivity.class);
                MediaItem mediaItem = (MediaItem) item;
                publishMediaItems(mediaItem);
                publishPosition(position);
                // Reuses the bundle in arguments when it is set, so its entries go along in the intent and
                // the keys below are written into that same object; a new bundle is made only when
                // arguments is null.
                Bundle bundle = this.getArguments();
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putParcelable("args-items", (Parcelable) item);
                bundle.putString("args-from-fragment", fromFragment);
                bundle.putInt("args-max-select-count", this.maxSelectCount);
                bundle.putLong("args-min-video-duration", this.minVideoDuration);
                intent.putExtras(bundle);
                Pair[] transitionPairs = new Pair[1];
                // The item id as text names the shared element for the scene transition; for
                // example, id 42 gives "42".
                String transitionName = String.valueOf(mediaItem.id);
                transitionPairs[0] = new Pair(imageView, transitionName);
                // Request code 1 identifies the result of this launch when it comes back to the
                // fragment.
                startActivityForResult(intent, 1, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, transitionPairs).toBundle());
            }
        }
    }

    @Override
    public final boolean isSingleSelectMode() {
        // Returning false keeps the picker in multi-select mode.
        return false;
    }

    @Override
    public final boolean isCameraAvailable() {
        // No camera entry is offered in this picker.
        return false;
    }

    @Override
    public final MediaAdapter createAdapter() {
        LayoutInflater inflater = getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(inflater, "getLayoutInflater(...)");
        ImageLoadOptions imageLoadOptions = this.imageLoadOptions;
        GalleryListDelegate itemListener = this.itemListener;
        GalleryListDelegate selectionListener = this.selectionListener;
        PickerLambdas callback = new PickerLambdas(6, this);
        // The adapter is wired to this fragment's itemListener, the inherited selectionListener
        // and imageLoadOptions, and a PickerLambdas callback.
        return new SelectWithTimeAdapter(inflater, imageLoadOptions, itemListener, selectionListener, callback);
    }
}
