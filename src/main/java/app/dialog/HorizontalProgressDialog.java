/*
 * Shows a modal dialog with a title line, a count line and a horizontal progress bar, styled dark
 * or light from the shared NightModeChecker. The constructor picks the style, inflates the layout
 * through a themed inflater and binds the three views. Callers then set the title, count text and
 * progress, and show or hide the dialog through the guarded showIfNeeded and dismissDialog.
 * onStart sizes the window from the screen each time the dialog starts.
 */
package app.dialog;

import androidx.appcompat.app.AppCompatDialog;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import app.settings2.AppSettings;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

import gallery.photos.quickpic.album.R;

import java.lang.ref.WeakReference;

import wallpaper.NightModeChecker;

public final class HorizontalProgressDialog extends AppCompatDialog {

    public final AppCompatTextView titleView;
    public final AppCompatTextView countView;
    public final ProgressBar progressBar;

    public HorizontalProgressDialog(Context context) {
        super(context, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        // Neither outside touches nor Back close it, so it stays until code dismisses it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Reuse the shared theme checker or create it for this context
        NightModeChecker current = NightModeChecker.instance;
        // The singleton is created once, with the theme mode read from AppSettings; each later
        // construction only replaces its context, held weakly so the shared instance does not keep
        // a dialog's context reachable.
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
        int themeResId = checker.isNightMode()
                ? R.style.CGallery_Dialog_Progress_Dark
                : R.style.CGallery_Dialog_Progress_Light;
        ContextThemeWrapper wrapped =
                new ContextThemeWrapper(context, themeResId);
        // The dialog itself is built with theme 0, so the chosen style reaches the views only
        // through this cloned inflater, whose context is the themed wrapper.
        LayoutInflater inflater = getLayoutInflater()
                .cloneInContext(wrapped);
        View rootView = inflater.inflate(R.layout.cgallery_horizontal_progressbar, null);
        setContentView(rootView);
        View title = rootView
                .findViewById(R.id.cgallery_album_dialog_title);
        // Each check fails fast if the layout lacks one of the three ids, before a cast or a later
        // call could meet null.
        Intrinsics.checkNotNullExpressionValue(title, "findViewById(...)");
        titleView = (AppCompatTextView) title;
        View count = rootView.findViewById(R.id.cgallery_deleting_count);
        Intrinsics.checkNotNullExpressionValue(count, "findViewById(...)");
        countView = (AppCompatTextView) count;
        View progress = rootView.findViewById(R.id.progress);
        Intrinsics.checkNotNullExpressionValue(progress, "findViewById(...)");
        progressBar = (ProgressBar) progress;
    }

    public void setCount(String count) {
        Intrinsics.checkNotNullParameter(count, "count");
        countView.setText(count);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public final void setTitleRes(int resId) {
        titleView.setText(resId);
    }

    // The forms other screens call: the message is the title line, a text message the count line,
    // and a progress with its maximum fills the bar and writes "n / max".
    public final void setMessageRes(int resId) {
        setTitleRes(resId);
    }

    public final void setMessage(int resId) {
        setTitleRes(resId);
    }

    public final void setMessage(String message) {
        setCount(message);
    }

    public final void setProgress(int progress, int max) {
        // The maximum goes first because ProgressBar clamps progress to the current maximum: with
        // the default 100, setting progress 150 before max 200 would keep 100 and leave the bar
        // half full.
        progressBar.setMax(max);
        progressBar.setProgress(progress);
        setCount(progress + " / " + max);
    }

    // The fragment manager is not used: this is a plain dialog, shown over the screen's window.
    public final void showIfNeeded(FragmentManager fragmentManager) {
        // The isShowing guards make repeated calls harmless: a second showIfNeeded does not show
        // again, and dismissDialog on a hidden dialog does nothing.
        if (!isShowing()) {
            show();
        }
    }

    public final void dismissDialog(FragmentManager fragmentManager) {
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Sizes come from the whole screen's system metrics, and min and max make them
            // independent of orientation: on a 1080 by 2400 screen the width is 972 pixels and the
            // height 480, in portrait and landscape alike.
            int screenHeight = Resources.getSystem()
                    .getDisplayMetrics().heightPixels;
            int shortEdge = Math.min(Resources.getSystem()
                    .getDisplayMetrics().widthPixels, screenHeight);
            params.width = (int) (shortEdge * 0.9);
            screenHeight = Resources.getSystem()
                    .getDisplayMetrics().heightPixels;
            int longEdge = Math.max(Resources.getSystem()
                    .getDisplayMetrics().widthPixels, screenHeight);
            params.height = (int) (longEdge * 0.2);
            window.setAttributes(params);
        }
    }
}
