package app.album.select;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.ads.loader.BaseViewModel;
import app.album.picker.PickerListFragment;
import app.media.clean.CountResult;
import app.selection.SelectItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The pickers' small callbacks, one kind each. As observers (invoke with a value): 15 puts a loaded
 * page (CountResult) into SelectListFragment's grid, 6 into PickerListFragment's, 16 hands the
 * timed picker's slots to MediaPickerFragment, 9 brings MediaSelectFragment's picked strip in line
 * with the selection kept in its view model. As actions (invoke without a value): 6 is
 * MediaPickerFragment's add-more tile (asks the view model to refresh), 1 opens the app's settings
 * page from SelectListFragment so the camera permission can be granted (request 24).
 */
public final class PickerLambdas extends Lambda<Object> implements Function0<Object>, Function1<Object, Object> {
    public final int kind;
    public final Object owner;
    public final Object arg;

    public PickerLambdas(int kind, Object owner) {
        super(1);
        this.kind = kind;
        this.owner = owner;
        this.arg = null;
    }

    public PickerLambdas(Object owner, int kind, Object arg) {
        super(0);
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 6) {
            MediaPickerFragment picker = (MediaPickerFragment) this.owner;
            ((BaseViewModel) picker.viewModel3.getValue()).refresh(false);
        } else {
            SelectListFragment fragment = (SelectListFragment) this.owner;
            Activity activity = (Activity) this.arg;
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
            fragment.startActivityForResult(intent, 24);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 15: {
                SelectListFragment fragment = (SelectListFragment) this.owner;
                CountResult result = (CountResult) value;
                // publishPosition looks items up in the whole sorted list, the grid shows the page.
                fragment.mediaItems = result.allItems;
                boolean changed = fragment.previousMediaType != fragment.mediaType || fragment.previousAlbumItem != fragment.albumItem;
                fragment.getAdapter().submitList(result.items);
                // Another album or media type starts again at the top.
                if (changed && fragment.layoutManager != null) {
                    fragment.layoutManager.scrollToPosition(0);
                }
                fragment.previousMediaType = fragment.mediaType;
                fragment.previousAlbumItem = fragment.albumItem;
                break;
            }
            case 6: {
                PickerListFragment fragment = (PickerListFragment) this.owner;
                CountResult result = (CountResult) value;
                fragment.sortedItems = result.allItems;
                fragment.getAdapter().submitList(result.items);
                break;
            }
            case 16: {
                MediaPickerFragment picker = (MediaPickerFragment) this.owner;
                picker.selectedItems3.clear();
                // One entry per slot, in slot order: the clip put into it, or null while it is empty.
                if (value != null) {
                    for (Object slot : (List) value) {
                        picker.selectedItems3.add(((SelectItem) slot).mediaItem);
                    }
                }
                // The cells show each item's slot number.
                picker.getAdapter().refreshAll();
                break;
            }
            default: {
                MediaSelectFragment fragment = (MediaSelectFragment) this.owner;
                List selection = (List) value;
                if (selection != null && !selection.equals(fragment.selectedItems) && fragment.mSelectedAdapter != null) {
                    fragment.selectedItems.clear();
                    fragment.selectedItems.addAll(selection);
                    fragment.mSelectedAdapter.notifyDataSetChanged();
                    fragment.updateMultiCount();
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
