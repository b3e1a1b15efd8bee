/*
 * Builds a themed two-button dialog in its constructor. It first points the shared
 * NightModeChecker at the given context, then picks the dark or light style and inflates the
 * layout named by getLayoutId(), which subclasses override. It then caches the title, content and
 * confirm views and wires cancel and confirm through ButtonClickListener. Title and content start
 * hidden, and setTitle or setContentText reveals them. When confirm is pressed, confirm() runs the
 * action held in callback, which must be an ItemWrapper.
 */
package app.dialog;

import androidx.appcompat.app.AppCompatDialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.callbacks.ItemWrapper;
import app.settings2.AppSettings;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import androidx.appcompat.view.ContextThemeWrapper;

import app.listeners.ActionItem;

import kotlin.Function;

import wallpaper.NightModeChecker;

import gallery.photos.quickpic.album.R;

import java.lang.ref.WeakReference;

public class ControlDialog extends AppCompatDialog {

    public final TextView titleView;
    public final TextView contentView;
    public final TextView confirmView;

    /**
     * Set by the caller before the dialog is shown; while it is null, confirming only closes the
     * dialog.
     */
    public ActionItem callback;

    public ControlDialog(Context context, int themeResId) {
        super(context, themeResId);
        Intrinsics.checkNotNullParameter(context, "context");
        // The checker is a shared singleton. The first dialog creates it with the stored theme
        // mode. Later dialogs only replace its weak context reference with their own context, so
        // the theme mode read at creation is kept.
        NightModeChecker current = NightModeChecker.instance;
        if (current == null) {
            NightModeChecker checker = new NightModeChecker();
            checker.themeMode = (checker.settings = AppSettings.Companion.getInstance(context)).getThemeMode();
            checker.contextRef = new WeakReference<>(context);
            NightModeChecker.instance = checker;
        } else {
            current.contextRef = new WeakReference<>(context);
        }
        NightModeChecker nightModeChecker = NightModeChecker.instance;
        Intrinsics.checkNotNull(nightModeChecker);
        int i = nightModeChecker.isNightMode() ? R.style.CGallery_Dialog_Control_Dark :
                R.style.CGallery_Dialog_Control_Light;
        Context themeWrapper = new ContextThemeWrapper(context, i);
        // getLayoutId() is called from this constructor, before any subclass field is assigned. An
        // override must therefore return a value that does not depend on its own fields, as
        // DeleteDialog's constant does.
        View view = getLayoutInflater().cloneInContext(themeWrapper).inflate(getLayoutId(), null);
        View findViewById = view.findViewById(R.id.title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.titleView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.content);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.contentView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.confirm);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.confirmView = (TextView) findViewById3;
        // Both stay hidden until filled, so a dialog that only calls setContentText shows no empty
        // title row.
        titleView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        // Called from the constructor, which runs any override first. DeleteDialog uses this to
        // find its checkbox in the same view.
        setContentView(view);
        view.findViewById(R.id.cancel).setOnClickListener(new ButtonClickListener(this, 0));
        confirmView.setOnClickListener(new ButtonClickListener(this, 1));
    }

    /**
     * The callback is cast to ItemWrapper, so any other ActionItem implementation throws
     * ClassCastException here. index decides how value is cast and called.
     */
    public void confirm() {
        ActionItem payload = this.callback;
        if (payload != null) {
            ItemWrapper wrapper = (ItemWrapper) payload;
            int kind = wrapper.index;
            Function action = wrapper.value;
            // Kinds 0-3 carry an action without arguments, the others receive the confirmation
            switch (kind) {
                case 0:
                    ((Function0) action).invoke();
                    break;
                case 1:
                    ((Function0) action).invoke();
                    break;
                case 2:
                    ((Function0) action).invoke();
                    break;
                case 3:
                    ((Function0) action).invoke();
                    break;
                default:
                    ((Function1) action).invoke(Boolean.TRUE);
                    break;
            }
        }
    }

    public int getLayoutId() {
        return R.layout.dialog_control;
    }

    public final void setContentText(int resId) {
        TextView textView = this.contentView;
        textView.setText(resId);
        // Each setter makes its view visible on its first call, and later calls only change the
        // text.
        if (!(textView.getVisibility() == View.VISIBLE)) {
            textView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void setTitle(int resId) {
        TextView textView = this.titleView;
        textView.setText(resId);
        if (!(textView.getVisibility() == View.VISIBLE)) {
            textView.setVisibility(View.VISIBLE);
        }
    }
}
