/*
 * Delete confirmation dialog on top of ControlDialog with its own layout and an optional checkbox.
 * setContentView, reached from the superclass constructor, finds the checkbox and attaches
 * CheckChangeListener. onCreate then sets the title and text and shows the checkbox only when
 * withCheckBox is true. The checkbox state, held in checked, is what confirm passes to the
 * callback.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import gallery.photos.quickpic.album.R;

import app.listeners.ActionItem;

import app.callbacks.ItemWrapper;

public final class DeleteDialog extends ControlDialog {

    public final boolean withCheckBox;

    public boolean checked;

    public CheckBox deleteCheckBox;

    public DeleteDialog(boolean withCheckBox, Context context) {
        // Theme 0 lets the dialog use the context's default dialog theme.
        super(context, 0);
        this.withCheckBox = withCheckBox;
        // checked starts true, so confirming without touching the checkbox passes true.
        checked = true;
    }

    @Override
    public final void confirm() {
        ActionItem payload = this.callback;
        if (payload != null) {
            boolean z = this.checked;
            ItemWrapper wrapper = (ItemWrapper) payload;
            // Unlike ControlDialog.confirm, indexes 0 to 3 do nothing here. Only other indexes
            // call the Function1, with the checkbox state instead of a fixed TRUE.
            switch (wrapper.index) {
                case 0:
                case 1:
                case 2:
                case 3:
                    break;
                default:
                    ((Function1) wrapper.value).invoke(z);
                    break;
            }
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_delete;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean z = this.withCheckBox;
        setTitle(z ? R.string.free_delete_item : R.string.fenvaro_delete);
        setContentText(
                z ? R.string.other_project_photos_selection_cabmode_menu_move_photos_to_trash :
                        R.string.free_delete_item);
        // deleteCheckBox is null if the layout has no R.id.delete_check, and visibility is then
        // left alone.
        View view = this.deleteCheckBox;
        if (view != null) {
            view.setVisibility(z ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }

    @Override
    public final void setContentView(View contentView) {
        Intrinsics.checkNotNullParameter(contentView, "view");
        CheckBox findViewById = contentView.findViewById(R.id.delete_check);
        this.deleteCheckBox = findViewById;
        if (findViewById != null) {
            findViewById.setOnCheckedChangeListener(new CheckChangeListener(this));
        }
        super.setContentView(contentView);
    }
}
