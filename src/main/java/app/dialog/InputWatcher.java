package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Keeps InputDialog's buttons in step with its field: the clear button shows and confirm is
 * enabled only while the field holds text.
 */
public final class InputWatcher implements TextWatcher {
    public final InputDialog dialog;

    public InputWatcher(InputDialog dialog) {
        this.dialog = dialog;
        update(dialog.inputView.getText());
    }

    private void update(CharSequence text) {
        boolean empty = text == null || text.length() == 0;
        dialog.deleteButton.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
        dialog.confirmButton.setEnabled(!empty);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        update(s);
    }
}
