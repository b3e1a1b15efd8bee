/*
 * Turns the album screen into the recycle bin, with its own layout and title, a hint about
 * permanent deletion and a bottom bar in recycler mode. refreshData loads through
 * FilteredAlbumsLoader whatever albumItem holds. restoreSelected and the system results in
 * onActivityResult all act on selectedMedia, which is filled from the selection before an action
 * starts. recycleCallback, of kind 2, is the bottom bar's callback.
 */
package album.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.lifecycle.ViewModelKt;

import gallery.photos.quickpic.album.R;

import app.adapter.MultiTypeListener;

import storage.StorageUtils;

import kotlin.jvm.internal.Intrinsics;

import app.cache.ClearFlagsJob;
import app.cache.FilteredAlbumsLoader;
import app.cache.PlaylistViewModel;
import app.cache.SaveListJob;
import app.cache.StoreListJob;

import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public class RecycleBinFragment extends AlbumChildFragment {
    public AppCompatTextView permanentDeleteHint;

    public final MultiTypeListener recycleCallback  = new MultiTypeListener(2, this);

    @Override
    public final void updateSelection(List list) {
        Intrinsics.checkNotNullParameter(list, "list");
        super.updateSelection(list);
        if (!list.isEmpty()) {
            View view = this.permanentDeleteHint;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPermanentlyDeleteHint");
                view = null;
            }
            view.setVisibility(0);
            return;
        }
        View view2 = this.permanentDeleteHint;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPermanentlyDeleteHint");
            view2 = null;
        }
        view2.setVisibility(8);
    }

    public static final int NONE_FLAG;

    static {
        NONE_FLAG = 0;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_recycler_bin;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (resultCode == Activity.RESULT_OK) {
            ArrayList mediaItems = this.selectedMedia;
            if (requestCode == 7) {
                // Both jobs get the same list and run only under scoped storage.
                if (!StorageUtils.isScopedStorage()) return;
                PlaylistViewModel mediaViewModel = this.getMediaViewModel();
                Intrinsics.checkNotNullParameter(mediaItems, "mediaItems");
                // The two launches are independent, so nothing waits for ClearFlagsJob to finish
                // before SaveListJob starts. The scroll update is posted right away, without
                // waiting for either job.
                BuildersKt.launch(ViewModelKt.getViewModelScope(mediaViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClearFlagsJob(mediaItems, mediaViewModel, null));
                PlaylistViewModel mediaViewModel2 = this.getMediaViewModel();
                BuildersKt.launch(ViewModelKt.getViewModelScope(mediaViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveListJob(mediaViewModel2, mediaItems, null));
                this.postScrollUpdate();
            } else if (requestCode == 2) {

                // Without scoped storage, this result is dropped without a refresh.
                if (StorageUtils.isScopedStorage()) {
                    PlaylistViewModel mediaViewModel2 = this.getMediaViewModel();
                    mediaViewModel2.syncMediaItems(mediaItems);
                    this.postScrollUpdate();
                }
            }
        }
    }

    @Override
    public final void onViewReady(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewReady(view);

        View findViewById = view.findViewById(R.id.cgallery_recycleBin_hint);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.permanentDeleteHint = (AppCompatTextView) findViewById;

        // This value is inserted into the trash hint text and depends only on
        // StorageUtils.isScopedStorage.
        String data = StorageUtils.isScopedStorage() ? "30" : "15";

        TextView textView = this.permanentDeleteHint;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPermanentlyDeleteHint");
            textView = null;
        }
        // The chosen value fills the placeholder in the trash info string.
        textView.setText(getString(R.string.other_project_photos_trash_ui_trash_info, data));
        getSelectBottomControlBar().setRecycler(true);
        TextView titleView = getTitleView();
        titleView.setText(R.string.simple_gallery_recycle_bin);
    }

    @Override
    public final void refreshData() {
        int type = 1;
        boolean inPrivate = false;
        PlaylistViewModel mediaViewModel = this.getMediaViewModel();
        BuildersKt.launch(
                ViewModelKt.getViewModelScope(mediaViewModel),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FilteredAlbumsLoader(mediaViewModel, type, inPrivate, this.pageIndex, this.pageSize, null)
        );
    }

    /**
     * The bottom bar's restore without scoped storage: the selected items go back to their albums.
     */
    public final void restoreSelected() {
        // selectedMedia is cleared and refilled from the selection, so StoreListJob gets only the
        // current selection. Unlike deleteForever, no progress title is set here.
        ArrayList mediaItems = this.selectedMedia;
        mediaItems.clear();
        mediaItems.addAll(this.selectedItems);
        PlaylistViewModel mediaViewModel = this.getMediaViewModel();
        BuildersKt.launch(ViewModelKt.getViewModelScope(mediaViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StoreListJob(mediaViewModel, mediaItems, mediaViewModel.progressHolder, null));
        this.postScrollUpdate();
    }

    @Override
    public final MultiTypeListener getBarCallback() {
        return recycleCallback;
    }
}
