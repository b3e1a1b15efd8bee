/*
 * Runs one of several deferred actions chosen by kind, casting target and payload to the types
 * that case expects, so the pair given to the constructor must match the kind or run fails with a
 * ClassCastException. The cases cover font delivery, strict-mode violations, a delayed profile
 * write, serial transaction scheduling, a video error dialog, soft-keyboard display, title and
 * subtitle filling in three detail fragments, PIN text restore and ad handling. Several cases
 * check the late-set views they touch and throw if those are unset; a kind with no case returns
 * without doing anything.
 */
package app.dispatch;

import androidx.core.content.res.ResourcesCompat.FontCallback;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.media3.common.PlaybackException;
import androidx.profileinstaller.ProfileInstaller;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.room.TransactionExecutor;

import com.fenvaro.photos.gallery.base.ui.widget.Media3VideoView;
import com.fenvaro.pinview.fragment.InputLayout;
import com.fenvaro.promotion.ads.helper.AdsHelper;

import gallery.photos.quickpic.album.R;

import java.util.Random;

import app.camera.detail.CameraSimpleDetailFragment;
import app.detail2.CutoutDetailFragment;
import app.detail3.AddLabelDialogFragment;
import app.media.clean.MediaItem;
import app.ui.player.VideoDetailFragment;
import kotlin.jvm.internal.Intrinsics;
import dialogs.DialogClickListener;
import app.time.TimeFormatter;
import androidx.core.os.HandlerCompat;
import androidx.fragment.app.strictmode.Violation;
import androidx.fragment.app.strictmode.FragmentStrictMode.Policy;
import androidx.fragment.app.strictmode.FragmentStrictMode;

/**
 * Runnable that performs one of several posted actions, selected by {@code kind},
 * on the given target and payload.
 */
public final class TaskRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * Arguments come as target, kind, payload, which differs from the field order.
     */
    public TaskRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        long noPosition = -9223372036854775807L;
        boolean flag = false;
        int one = 1;
        switch (kind) {
            case 0:
                ((FontCallback) target).onFontRetrieved((Typeface) payload);
                return;
            case 3:
                {
                    String message = (String) target;
                    Violation violation = (Violation) payload;
                    Policy policy = FragmentStrictMode.INSTANCE.getDefaultPolicy();
                    Intrinsics.checkNotNullParameter(violation, "$violation");
                    // The violation is logged with the message and then thrown, so this case
                    // always ends the run with that exception instead of returning.
                    Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + message, violation);
                    throw violation;
                }
            case 11:
                {
                    ((Intrinsics) target).getClass();
                    throw null;
                }
            case 15:
                {
                    ProfileInstallerInitializer initializer = (ProfileInstallerInitializer) target;
                    Context context = (Context) this.payload;
                    initializer.getClass();
                    // From API 28 an asynchronous main-looper Handler is used, whose messages are
                    // not held back by synchronization barriers; older versions fall back to a
                    // plain main-looper Handler.
                    Handler handler = Build.VERSION.SDK_INT >= 28 ? HandlerCompat.createAsync(Looper.getMainLooper())
                            : new Handler(Looper.getMainLooper());
                    // Math.max(1000, 1) is 1000, so nextInt returns 0 to 999 and the write runs
                    // 5000 to 5999 ms later, for example 5342 ms when nextInt gives 342.
                    int nextInt = new Random().nextInt(Math.max(1000, 1));
                    handler.postDelayed(() -> ProfileInstaller.writeProfile(context), nextInt + 5000);
                    return;
                }
            case 17:
                {
                    Runnable command = (Runnable) target;
                    TransactionExecutor executor = (TransactionExecutor) this.payload;
                    Intrinsics.checkNotNullParameter(command, "$command");
                    Intrinsics.checkNotNullParameter(executor, "this$0");
                    // The finally block calls scheduleNext whether the command returns or throws,
                    // so one failing command does not stop the executor from moving on; the
                    // exception still propagates to the caller.
                    try {
                        command.run();
                        return;
                    } finally {
                        executor.scheduleNext();
                    }
                }
            case 22:
                {
                    Media3VideoView view = (Media3VideoView) target;
                    PlaybackException error = (PlaybackException) payload;
                    Intrinsics.checkNotNullParameter(view, "this$0");
                    Intrinsics.checkNotNullParameter(error, "$error");
                    // Nothing is shown once the view is detached or has no window token, since a
                    // dialog needs an attached window.
                    if (!view.detached && view.getWindowToken() != null) {
                        // The dialog is built once and reused, so later errors keep the first
                        // message even when their code differs.
                        if (view.dialog == null) {
                            // An error code of 7001 selects the invalid progressive playback text;
                            // any other code gets the unknown-error text.
                            int messageId = error.errorCode == 7001 ? R.string.cgallery_VideoView_error_text_invalid_progressive_playback : R.string.cgallery_VideoView_error_text_unknown;
                            view.dialog = new AlertDialog.Builder(view.getContext()).setMessage(messageId).setPositiveButton(android.R.string.ok, new DialogClickListener(0)).setCancelable(false).create();
                        }
                        Dialog dialog = view.dialog;
                        // With flag false, show is tried only when a dialog exists and is not
                        // already visible, so repeated errors do not stack dialogs.
                        if (dialog != null && !dialog.isShowing() ? true : flag) {
                            try {
                                Dialog dialog1 = view.dialog;
                                Intrinsics.checkNotNull(dialog1);
                                dialog1.show();
                                return;
                            } catch (Exception e5) {
                                Log.e("Media3VideoView", "errorDialog show error", e5);
                                return;
                            }
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
            case 23:
                {
                    InputMethodManager manager2 = (InputMethodManager) target;
                    AddLabelDialogFragment fragment = (AddLabelDialogFragment) payload;
                    int noRequest = AddLabelDialogFragment.NO_REQUEST;
                    Intrinsics.checkNotNullParameter(manager2, "$mInputMethodManager");
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // A null input means the field was never set; the throw names mInput instead
                    // of silently skipping the keyboard request.
                    AppCompatEditText appCompatEditText = fragment.input;
                    if (appCompatEditText != null) {
                        manager2.showSoftInput(appCompatEditText, 1);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mInput");
                        throw null;
                    }
                }
            case 24:
                {
                    CameraSimpleDetailFragment fragment2 = (CameraSimpleDetailFragment) target;
                    MediaItem item = (MediaItem) this.payload;
                    int defaultFlag = CameraSimpleDetailFragment.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(fragment2, "this$0");
                    Intrinsics.checkNotNullParameter(item, "$it");
                    TextView view2 = fragment2.mTitle;
                    if (view2 != null) {
                        // The title is set as given, even when null, unlike cases 25 and 26, which
                        // fall back to a formatted date.
                        view2.setText(item.title);
                        TextView view3 = fragment2.mSubTitle;
                        if (view3 != null) {
                            TimeFormatter formatter = TimeFormatter.INSTANCE;
                            view3.setText(TimeFormatter.formatSubtitle(item.dateTaken));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mSubTitle");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mTitle");
                        throw null;
                    }
                }
            case 25:
                {
                    VideoDetailFragment fragment3 = (VideoDetailFragment) target;
                    MediaItem item2 = (MediaItem) this.payload;
                    int initialValue = VideoDetailFragment.INITIAL_VALUE;
                    Intrinsics.checkNotNullParameter(fragment3, "this$0");
                    Intrinsics.checkNotNullParameter(item2, "$it");
                    TextView view4 = fragment3.mTitle;
                    if (view4 != null) {
                        String str = item2.title;
                        // A null title is replaced by the date taken formatted as a title before
                        // it is shown.
                        if (str == null) {
                            str = TimeFormatter.INSTANCE.formatTitle(item2.dateTaken);
                        }
                        view4.setText(str);
                        TextView view5 = fragment3.mSubTitle;
                        if (view5 != null) {
                            TimeFormatter formatter = TimeFormatter.INSTANCE;
                            view5.setText(TimeFormatter.formatSubtitle(item2.dateTaken));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mSubTitle");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mTitle");
                        throw null;
                    }
                }
            case 26:
                {
                    CutoutDetailFragment fragment4 = (CutoutDetailFragment) target;
                    MediaItem item3 = (MediaItem) this.payload;
                    int sourceType = CutoutDetailFragment.DEFAULT_SOURCE_TYPE;
                    Intrinsics.checkNotNullParameter(fragment4, "this$0");
                    Intrinsics.checkNotNullParameter(item3, "$it");
                    TextView view6 = fragment4.mTitle;
                    if (view6 != null) {
                        String str2 = item3.title;
                        // Same null-title fallback as case 25.
                        if (str2 == null) {
                            str2 = TimeFormatter.INSTANCE.formatTitle(item3.dateTaken);
                        }
                        view6.setText(str2);
                        TextView view7 = fragment4.mSubTitle;
                        if (view7 != null) {
                            TimeFormatter formatter = TimeFormatter.INSTANCE;
                            view7.setText(TimeFormatter.formatSubtitle(item3.dateTaken));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mSubTitle");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mTitle");
                        throw null;
                    }
                }
            case 27:
                {
                    InputLayout layout = (InputLayout) target;
                    String text2 = (String) payload;
                    // Setting the text and then selecting at its length puts the cursor after the
                    // last character, for example at position 4 for "1234"; a null payload throws
                    // at length().
                    layout.pinInput.setText(text2);
                    layout.pinInput.setSelection(text2.length());
                    return;
                }
            case 28:
                {
                    AdsHelper helper = (AdsHelper) target;
                    Activity activity = (Activity) payload;
                    Intrinsics.checkNotNullParameter(helper, "this$0");
                    Intrinsics.checkNotNullParameter(activity, "$activity");
                    // Only forwards to the helper; the checks above throw first if either the
                    // helper or the activity is null.
                    AdsHelper.handleActivity(helper, activity);
                    return;
                }
        }
    }
}
