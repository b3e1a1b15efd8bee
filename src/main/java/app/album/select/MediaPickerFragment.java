package app.album.select;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.fragment.app.h0_2;
import androidx.fragment.app.n1_2;
import androidx.lifecycle.g1_2;
import androidx.lifecycle.k0_2;
import androidx.lifecycle.m1_2;
import androidx.lifecycle.p1_2;

import com.fenvaro.photos.gallery.simple.ui.detail.SelectDetailActivity;

import app.ads.loader.BaseViewModel;

import kotlin.jvm.internal.Reflection;

import app.media.clean.ListItem;
import app.media.clean.MediaItem;

import app.video.view.ImageLoadOptions;

import j8.GalleryLiveData;

import app.media.detail.FragmentViewModelFactory;

import app.decoration.GalleryListDelegate;

import app.gallery.media.MediaAdapter;

import app.mediaselect.SelectWithTimeAdapter;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

/**
 * Picker grid whose items open a detail screen; the selection cap and the minimum video duration
 * travel with that screen's arguments.
 */
public final class MediaPickerFragment extends SelectListFragment {
    public static final int DEFAULT_INDEX = 0;

    public final p1_2 viewModel3 = com.bumptech.glide.d_2.j(
            this, Reflection.getOrCreateKotlinClass(BaseViewModel.class), new ViewModelOwnerLambda(8, this),
            new FragmentViewModelFactory(this, 18), new ViewModelOwnerLambda(9, this));

    public final GalleryListDelegate itemListener = new GalleryListDelegate(this, 1);

    public final ArrayList selectedItems3 = new ArrayList();
    /**
     * Sent to the detail screen under "args-min-video-duration".
     */
    public long minVideoDuration;

    @Override
    public final void setupViews() {
        super.setupViews();
        k0_2 liveData = getViewModel().mediaLiveData;
        n1_2 lifecycleOwner = Q();
        androidx.fragment.app.j_2 callback = new androidx.fragment.app.j_2(16, this);
        liveData.d(lifecycleOwner, new m1_2(15, callback));
    }

    @Override
    public final void openDetail(ImageView imageView, int position) {
        Intrinsics.checkNotNullParameter(imageView, "view");
        String fromFragment = Reflection.getOrCreateKotlinClass(MediaPickerFragment.class).getSimpleName();
        h0_2 activity = H();
        // When H() returns null, nothing is opened.
        if (activity != null) {
            ListItem item = getAdapter().getItemAt(position);
            // Items that are not a MediaItem are ignored, so clicking them opens nothing.
            if (item instanceof MediaItem) {
                // Skipped when exactly one item may be picked; otherwise selectedItems is handed
                // to GalleryLiveData.selection before the detail screen starts.
                if (this.maxSelectCount != 1) {
                    GalleryLiveData.selection.j(this.selectedItems);
                }
                Intent intent = new Intent(activity, (Class<?>) SelectDetailActivity.class);
                MediaItem mediaItem = (MediaItem) item;
                publishMediaItems(mediaItem);
                publishPosition(position);
                // Reuses the bundle in G when it is set, so its entries go along in the intent and
                // the keys below are written into that same object; a new bundle is made only when
                // G is null.
                Bundle bundle = this.G;
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putParcelable("args-items", (Parcelable) item);
                bundle.putString("args-from-fragment", fromFragment);
                bundle.putInt("args-max-select-count", this.maxSelectCount);
                bundle.putLong("args-min-video-duration", this.minVideoDuration);
                intent.putExtras(bundle);
                m0.c_2[] transitionPairs = new m0.c_2[1];
                // The transition name is the item's id as text, paired with the clicked view; for
                // example, id 42 gives "42".
                String transitionName = String.valueOf(mediaItem.id);
                transitionPairs[0] = new m0.c_2(imageView, transitionName);
                B0(intent, 1, yc.e_2.G(activity, transitionPairs).Q());
            }
        }
    }

    @Override
    public final boolean isSingleSelectMode() {
        return false;
    }

    @Override
    public final boolean isCameraAvailable() {
        return false;
    }

    /**
     * Builds the adapter from this fragment's load options, its own itemListener and the inherited
     * selectionListener.
     */
    @Override
    public final MediaAdapter createAdapter() {
        LayoutInflater inflater = K();
        Intrinsics.checkNotNullExpressionValue(inflater, "getLayoutInflater(...)");
        ImageLoadOptions imageLoadOptions = this.imageLoadOptions;
        GalleryListDelegate itemListener = this.itemListener;
        GalleryListDelegate selectionListener = this.selectionListener;
        g1_2 callback = new g1_2(6, this);
        return new SelectWithTimeAdapter(inflater, imageLoadOptions, itemListener, selectionListener, callback);
    }
}
