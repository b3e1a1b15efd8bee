/*
 * Callback that updates a BaseAlbumFragment according to kind: 0 applies a chosen sort, 1 loads
 * album data into the adapter, 2 drives the progress dialog in select mode, 3 requests album
 * details for the current selection, and any other value wires a shown SettingsFragment to the
 * fragment's selection listener. Each branch casts the argument to its own type and returns Unit.
 */
package gallery.album.list;

import album.AlbumData;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

import app.event.ProgressEvent;

import settings.SettingsFragment;

import app.sort.SortSettings;

public final class ActionHandler extends Lambda implements Function1 {
    public final BaseAlbumFragment fragment;
    public final int kind;

    public ActionHandler(BaseAlbumFragment baseAlbumFragment, int kind) {
        super(1);
        this.kind = kind;
        this.fragment = baseAlbumFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int type = this.kind;
        BaseAlbumFragment baseAlbumFragment = this.fragment;
        switch (type) {
            case 0:
                SortSettings config = (SortSettings) obj;
                // A null sort choice leaves the current option unchanged.
                if (config != null) {
                    baseAlbumFragment.sortOption = config;
                    baseAlbumFragment.applySortOption(config);
                }
                return unit;
            case 1:
                AlbumData albumData = (AlbumData) obj;
                // albumCount is the number updateBottomBar compares the selection size against
                // when checking select-all.
                baseAlbumFragment.albumCount = albumData.canSelectSize;
                baseAlbumFragment.getAdapter().setAlbums(albumData.albumList);
                return unit;
            case 2:
                ProgressEvent progressEvent = (ProgressEvent) obj;
                // Progress events are ignored outside select mode.
                if (baseAlbumFragment.selectMode) {
                    boolean isStart = progressEvent.started;
                    int total = progressEvent.total;
                    // A start event resets the dialog to zero with the total as its max; a total
                    // of 10 shows "0 / 10".
                    if (isStart) {
                        baseAlbumFragment.getProgressDialog().progressBar.setMax(total);
                        baseAlbumFragment.getProgressDialog().setProgress(0);
                        baseAlbumFragment.getProgressDialog().setMessage("0 / " + total);
                        baseAlbumFragment.getProgressDialog().show();
                    } else if (progressEvent.finished) {
                        baseAlbumFragment.refreshList();
                        if (baseAlbumFragment.getProgressDialog().isShowing()) {
                            baseAlbumFragment.getProgressDialog().dismiss();
                        }
                    } else if (baseAlbumFragment.getProgressDialog().isShowing()) {
                        baseAlbumFragment.getProgressDialog().setProgress(progressEvent.progress);
                        baseAlbumFragment.getProgressDialog().setMessage(progressEvent.progress + " / " + total);
                    }
                }
                return unit;
            case 3:
                Boolean refresh = (Boolean) obj;
                baseAlbumFragment.autoRefresh = refresh;
                ArrayList albums = baseAlbumFragment.pendingAlbums;
                // pendingAlbums is cleared and refilled so the request carries exactly the current
                // selection; request code 0 sets this apart from the rename path, which passes 1.
                albums.clear();
                albums.addAll(baseAlbumFragment.selectedAlbums);
                baseAlbumFragment.getAlbumViewModel().loadAlbumDetail(albums, baseAlbumFragment.clickCallback, 0);
                return unit;
            default:
                Fragment shownFragment = (Fragment) obj;
                Intrinsics.checkNotNullParameter(shownFragment, "it");
                if (shownFragment instanceof SettingsFragment) {
                    ((SettingsFragment) shownFragment).callback = baseAlbumFragment.selectionListener;
                }
                return unit;
        }
    }
}
