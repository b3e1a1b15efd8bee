/*
 * Works as a one-argument callback for a MediaSelectFragment, and its kind decides how the
 * argument is read. Kind 0 receives a FragmentTransaction and puts the fragment's
 * mSelectListFragment into select_list_container. Kind 1 receives an attached Fragment and records
 * it as mSelectListFragment when it is a SelectListFragment. Every other kind receives the album
 * list, passes it to the AlbumAdapter and, the first time albumSelectEnabled is set, posts a
 * follow-up to the album card. Each kind returns Kotlin's Unit.
 */
package app.album.select;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.albums.AlbumAdapter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import gallery.photos.quickpic.album.R;

import java.util.List;

public final class SelectListLambda extends Lambda implements Function1 {

    public SelectListLambda(MediaSelectFragment fragment, int kind) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object payload) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        MediaSelectFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                FragmentTransaction transaction = (FragmentTransaction) payload;
                Intrinsics.checkNotNullParameter(transaction, "$this$addFragment");
                SelectListFragment listFragment = fragment.mSelectListFragment;
                if (listFragment != null) {
                    // replace removes any fragment already in the container before adding the list
                    // fragment; the null tag means it cannot later be found by tag.
                    transaction.replace(R.id.select_list_container, listFragment, (String) null);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mSelectListFragment");
                    throw null;
                }
                return unit;
            case 1:
                Fragment attached = (Fragment) payload;
                Intrinsics.checkNotNullParameter(attached, "it");
                // Attached fragments of any other type are ignored.
                if (attached instanceof SelectListFragment) {
                    SelectListFragment attachedList = (SelectListFragment) attached;
                    fragment.mSelectListFragment = attachedList;
                }
                return unit;
            default:
                List albums = (List) payload;
                AlbumAdapter adapter = fragment.mAlbumAdapter;
                if (adapter != null) {
                    // A null album list throws here, before the adapter is touched.
                    Intrinsics.checkNotNull(albums);
                    adapter.setAlbums(albums);
                    // The flag is cleared before posting, so later album updates don't post again.
                    if (fragment.albumSelectEnabled) {
                        fragment.albumSelectEnabled = false;
                        View view = fragment.mAlbumCard;
                        if (view != null) {
                            // view.post runs the action on the UI thread after the current work,
                            // once the card has had a chance to lay out with the new albums.
                            view.post(new androidx.activity.ActionRunnable(27, fragment));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mAlbumCard");
                            throw null;
                        }
                    }

                    return unit;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mAlbumAdapter");
                    throw null;
                }
        }
    }

    public final int kind;
    public final MediaSelectFragment fragment;
}
