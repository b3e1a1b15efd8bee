/*
 * Handles the Cancel and OK buttons of SortDialog. Kind 0 only dismisses. Any other kind
 * dismisses, reads the checked radio buttons into mode and order codes, and writes each changed
 * value to shared preferences under its own key. If either value changed, it publishes the
 * dialog's SortSettings through AlbumStore.store.
 */
package app.browse;

import android.content.SharedPreferences;
import android.view.View;

import album.AlbumStore;
import app.settings2.AppSettings;
import app.sort.SortSettings;

import kotlin.jvm.internal.Intrinsics;

public final class SortDialogClickListener implements View.OnClickListener {
    /**
     * Set from the constructor argument: SortDialog passes 0 for Cancel and 1 for OK.
     */
    public final int kind;
    public final SortDialog dialog;


    public SortDialogClickListener(SortDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        SortDialog sortDialog = this.dialog;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(sortDialog, "this$0");
                sortDialog.dismiss();
                return;
            default:
                Intrinsics.checkNotNullParameter(sortDialog, "this$0");
                sortDialog.dismiss();
                int oldSortMode = sortDialog.sortMode;
                // The old value is the fallback when no mode button is checked, so nothing is
                // saved for the mode; for example a stored 3 with the name button checked becomes
                // 1 and is saved.
                int newSortMode = oldSortMode;
                if (sortDialog.modeName.isChecked()) {
                    newSortMode = 1;
                } else if (sortDialog.modeSize.isChecked()) {
                    newSortMode = 2;
                } else if (sortDialog.modeDate.isChecked()) {
                    newSortMode = 3;
                } else if (sortDialog.modeLength.isChecked()) {
                    newSortMode = 4;
                }

                int oldSortOrder = sortDialog.sortOrder;
                int newSortOrder = oldSortOrder;
                if (sortDialog.orderAscending.isChecked()) {
                    newSortOrder = 1;
                } else if (sortDialog.orderDescending.isChecked()) {
                    newSortOrder = 2;
                }

                AppSettings settings = sortDialog.settings;
                boolean isNeedRefresh = false;
                SortSettings sortState = sortDialog.sortState;
                // Each setting is written with its own editor and apply, which commits to memory
                // at once and to disk in the background, and only when its value differs.
                if (oldSortMode != newSortMode) {
                    sortState.sortMode = newSortMode;
                    SharedPreferences.Editor edit = settings.sharedPreferences.edit();
                    edit.putInt("key-album-sort-mode", newSortMode);
                    edit.apply();

                    isNeedRefresh = true;
                }

                if (oldSortOrder != newSortOrder) {
                    sortState.sortOrder = newSortOrder;
                    SharedPreferences.Editor edit = settings.sharedPreferences.edit();
                    edit.putInt("key-album-sort-order", newSortOrder);
                    edit.apply();

                    isNeedRefresh = true;
                }

                // The store is updated once per click even when both values changed; for example a
                // change of order from 2 to 1 with the mode unchanged writes only the order key
                // and publishes once.
                if (isNeedRefresh) {
                    AlbumStore.store.setValue(sortState);
                }
        }
    }
}
