/*
 * Shows a themed dialog with a title, one text field and delete, confirm and cancel buttons,
 * handing a confirmed value to the InputCallback in listener. The constructor picks the dark or
 * light style from the shared NightModeChecker, inflates the layout through a themed inflater and
 * wires the buttons. onClick handles delete and confirm, and show puts focus in the field and
 * schedules a delayed action on it.
 */
package app.dialog;

import androidx.appcompat.app.AppCompatDialog;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import album.view.ClickHandler;

import app.listeners.InputCallback;

import app.settings2.AppSettings;

import androidx.appcompat.view.ContextThemeWrapper;

import kotlin.jvm.internal.Intrinsics;

import gallery.photos.quickpic.album.R;

import java.lang.ref.WeakReference;

import wallpaper.NightModeChecker;

public final class InputDialog extends AppCompatDialog implements View.OnClickListener {

    public final TextView titleView;
    public final EditText inputView;
    public final View deleteButton;
    public final View confirmButton;

    /**
     * Set by the caller after construction; while it is null, confirm only closes the dialog.
     */
    public InputCallback listener;

    public static final int NO_VALUE = 0;

    public InputDialog(Context context) {
        super(context, 0);
        // Reuse the shared theme checker or create it for this context
        NightModeChecker current = NightModeChecker.instance;
        // Created once with the theme mode from AppSettings; afterwards only its weakly held
        // context is swapped for this one.
        if (current == null) {
            NightModeChecker created = new NightModeChecker();
            created.themeMode = (created.settings = AppSettings.Companion.getInstance(context)).getThemeMode();
            created.contextRef = new WeakReference<>(context);
            NightModeChecker.instance = created;
        } else {
            current.contextRef = new WeakReference<>(context);
        }
        NightModeChecker checker = NightModeChecker.instance;
        Intrinsics.checkNotNull(checker);
        int themeRes = checker
                .isNightMode() ? R.style.CGallery_Dialog_Input_Dark :
                R.style.CGallery_Dialog_Input_Light;
        ContextThemeWrapper themedContext =
                new ContextThemeWrapper(context, themeRes);
        // Inflated through a clone whose context is the themed wrapper, since the dialog itself is
        // built with theme 0.
        View rootView = getLayoutInflater().cloneInContext(themedContext)
                .inflate(R.layout.dialog_input, null);
        View title = rootView.findViewById(R.id.dialog_input_title);
        Intrinsics.checkNotNullExpressionValue(title, "findViewById(...)");
        titleView = (TextView) title;
        View edit = rootView.findViewById(R.id.dialog_input_edit);
        Intrinsics.checkNotNullExpressionValue(edit, "findViewById(...)");
        inputView = (EditText) edit;

        View confirmView = rootView.findViewById(R.id.dialog_input_confirm);
        Intrinsics.checkNotNullExpressionValue(confirmView, "findViewById(...)");
        this.confirmButton = confirmView;
        confirmView.setOnClickListener(this);

        setContentView(rootView);

        View cancelView = rootView.findViewById(R.id.dialog_input_cancel);
        // The layout must contain the cancel id; this view is used without a null check.
        cancelView.setOnClickListener(new ClickHandler(15, this));

        View deleteView = rootView.findViewById(R.id.dialog_input_delete);
        Intrinsics.checkNotNullExpressionValue(deleteView, "findViewById(...)");
        this.deleteButton = deleteView;
        deleteView.setOnClickListener(this);

        inputView.addTextChangedListener(new InputWatcher(this));

    }
    @Override
    public void onClick(View view) {
        // A null view yields id 0, which matches neither button, so nothing happens.
        int id = view != null ? view.getId() : 0;
        final EditText edit = inputView;
        if (id != R.id.dialog_input_delete) {
            if (id == R.id.dialog_input_confirm) {
                // The dialog is cancelled before the value is read; the field keeps its text, so
                // the read below still sees it.
                cancel();
                InputCallback callback = listener;
                if (callback != null) {
                    Editable editable = edit.getText();
                    if (editable != null) {
                        String value = editable.toString();
                        // The text is submitted only when isValid accepts it, empty text included;
                        // otherwise the dialog has already closed with no call. listener is read
                        // again just before submit, so a callback cleared in between is not
                        // called.
                        if (value != null && callback.isValid(value)) {
                            InputCallback current = listener;
                            if (current != null) {
                                current.submit(value);
                            }
                        }
                    }
                }
            }
        } else {
            // Delete clears the field and leaves the dialog open.
            edit.setText("");
        }
    }

    @Override
    public void setTitle(int resId) {
        // Writes into the layout's own title view, not the window title.
        titleView.setText(resId);
    }

    @Override
    public void show() {
        super.show();
        View target = inputView;
        // Focus is requested only after super.show has attached the window; the delayed
        // UiActionRunnable is queued on the field and runs on the UI thread after 300 ms.
        target.setFocusable(true);
        target.setFocusableInTouchMode(true);
        target.requestFocus();
        target.postDelayed(
                new UiActionRunnable(0, this),
                300L
        );
    }

}
