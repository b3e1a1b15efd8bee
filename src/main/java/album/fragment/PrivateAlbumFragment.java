/*
 * Turns the album screen into the private folder, with its own layout, a fixed title and a bottom
 * bar in private mode. A privacy hint shows while something is selected under scoped storage, and
 * onResume may open an uninstall tip dialog. refreshData ignores albumItem and loads through
 * FilteredTracksLoader. decryptSelected sends the selection to the view model and, when that job
 * ends, reports back through privateCallback, which is also the bottom bar's callback.
 */
package album.fragment;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.lifecycle.ViewModelKt;

import app.privacy.dialogs.UninstallTipsDialog;

import gallery.photos.quickpic.album.R;

import app.adapter.MultiTypeListener;

import app.settings2.AppSettings;

import storage.StorageUtils;

import kotlin.jvm.internal.Intrinsics;

import app.cache.FilteredTracksLoader;
import app.cache.PlaylistViewModel;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public class PrivateAlbumFragment extends AlbumChildFragment {
    public AppCompatTextView privacyHint;

    public final MultiTypeListener primaryCallback  = new MultiTypeListener(1, this);

    /**
     * Returned as the bottom bar's callback and called again when decryption finishes.
     */
    public final MultiTypeListener privateCallback  = new MultiTypeListener(1, this);

    @Override
    public final void updateSelection(List list) {
        Intrinsics.checkNotNullParameter(list, "list");
        super.updateSelection(list);
        // The hint shows only under scoped storage and when something is selected; every other
        // case hides it.
        if (StorageUtils.isScopedStorage() && !list.isEmpty()) {
            View view = this.privacyHint;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPrivacyHint");
                view = null;
            }
            view.setVisibility(0);
            return;
        }
        View view2 = this.privacyHint;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPrivacyHint");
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
        return R.layout.fragment_private;
    }

    @Override
    public final void onViewReady(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // super must run first so that getTitleView returns the assigned title, which is then
        // changed from the album name to the private title.
        super.onViewReady(view);
        getTitleView().setText(R.string.cloud_share_private);
        View findViewById = view.findViewById(R.id.cgallery_privacy_hint);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.privacyHint = (AppCompatTextView) findViewById;
        getSelectBottomControlBar().setPrivate(true);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Context context = getContext();
        // Without a context or under legacy storage, no dialog is considered.
        if (context != null && StorageUtils.isScopedStorage()) {
            AppSettings settings = AppSettings.Companion.getInstance(context);
            // The dialog shows whenever the flag is false or missing, on every call of onResume.
            if (!settings.sharedPreferences.getBoolean("key_privacy_tips", false)) {
                new UninstallTipsDialog(context).show();
            }
        }
    }

    @Override
    public final void refreshData() {
        // albumItem is not used here, and the private flag stays false whatever the layout mode.
        int type = 1;
        boolean inPrivate = false;
        PlaylistViewModel mediaViewModel = this.getMediaViewModel();
        BuildersKt.launch(
                ViewModelKt.getViewModelScope(mediaViewModel),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FilteredTracksLoader(mediaViewModel, type, inPrivate, this.pageIndex, this.pageSize, null)
        );
    }

    /**
     * The bottom bar's decrypt: the selected items leave the private folder for their albums.
     */
    public final void decryptSelected() {
        this.selectedMedia.clear();
        this.selectedMedia.addAll(this.selectedItems);
        getProgressDialog().setTitleRes(R.string.cgallery_private_decrypting);
        // Once the items are out, the private list is reloaded (kind 1's onMediaLoaded: under scoped
        // storage nothing else tells this screen).
        PlaylistViewModel.syncUpdatedItems(getMediaViewModel(), this.selectedMedia).invokeOnCompletion(cause -> {
            privateCallback.onMediaLoaded(this.selectedMedia);
            return Unit.INSTANCE;
        });
    }

    @Override
    public final MultiTypeListener getBarCallback() {
        return privateCallback;
    }
}
