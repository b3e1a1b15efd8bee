/*
 * One Function1 object serves three callbacks for a SelectWithTimeFragment, chosen by variant.
 * Variant 0 puts the owner's list fragment into select_list_container through a fragment
 * transaction. Variant 1 stores a MediaPickerFragment it receives as that list fragment. Any other
 * variant hands an album list to the owner's album adapter. Every branch reads or writes the
 * owner's fields and returns Unit.
 */
package app.album.select;

import android.view.View;

import androidx.activity.ActionRunnable;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import app.albums.AlbumAdapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import gallery.photos.quickpic.album.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class AlbumSelectLambda extends Lambda implements Function1 {

    // Selects which of the merged lambda bodies runs
    public final int variant;

    public final SelectWithTimeFragment owner;

    public AlbumSelectLambda(SelectWithTimeFragment selectWithTimeFragment, int i) {
        // Arity 1 matches Function1, since invoke takes exactly one argument.
        super(1);
        this.variant = i;
        this.owner = selectWithTimeFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.variant;
        SelectWithTimeFragment selectWithTimeFragment = this.owner;
        switch (i) {
            case 0:
                FragmentTransaction transaction = (FragmentTransaction) obj;
                Intrinsics.checkNotNullParameter(transaction, "$this$addFragment");
                SelectListFragment listFragment = selectWithTimeFragment.mSelectListFragment;
                // Variant 0 must run only after mSelectListFragment is set, for example by variant
                // 1; otherwise the uninitialized-property exception below is thrown.
                if(listFragment != null) {
                    transaction.replace(R.id.select_list_container, listFragment, null);
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mSelectListFragment");
                throw null;
            case 1:
                Fragment fragment = (Fragment) obj;
                Intrinsics.checkNotNullParameter(fragment, "it");
                // Fragments of any other type are ignored, so the stored list fragment stays as it
                // was.
                if(fragment instanceof MediaPickerFragment) {
                    selectWithTimeFragment.mSelectListFragment = (MediaPickerFragment)fragment;
                    return unit;
                }
                return unit;
            default:
                List albums = (List)obj;
                AlbumAdapter adapter = selectWithTimeFragment.mAlbumAdapter;
                if(adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAlbumAdapter");
                    throw null;
                }
                // A null album list throws here, after the adapter check but before setAlbums
                // changes anything.
                Intrinsics.checkNotNull(albums);
                adapter.setAlbums(albums);
                // ready works as a one-shot flag: only the first list after it is set posts the
                // runnable, and later lists just refresh the adapter.
                if(selectWithTimeFragment.ready) {
                    selectWithTimeFragment.ready = false;
                    View albumCard = selectWithTimeFragment.mAlbumCard;
                    if(albumCard != null) {
                        // Posting to the card defers the runnable to the view's message queue, so
                        // it runs after this callback returns.
                        albumCard.post(new ActionRunnable(28, selectWithTimeFragment));
                        return unit;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mAlbumCard");
                    throw null;
                }
                return unit;
        }
    }
}
