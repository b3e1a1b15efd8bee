package app.dispatch;

import common.CollectionUtils;
import common.DbQuery;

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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.s1_2;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.fenvaro.photos.gallery.base.ui.widget.Media3VideoView;
import com.fenvaro.pinview.fragment.InputLayout;
import com.fenvaro.promotion.ads.helper.AdsHelper;

import effects.TransitionInfo;

import media.PlayerError;
import media.Period;
import media.Timeline;
import media.EventListener;
import media.PlaybackEvent;

import gallery.photos.quickpic.album.R;

import util.Util;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Future;

import player.PlayerWrapper;
import player.MediaPeriodInfo;
import player.MediaQueueEntry;
import player.PlayerMessage;
import player.MediaPlayer2;
import player.ConcatenatedTimeline;
import player.PlaybackInfoUpdate;
import player.PlayerImplInternal;

import database.InvalidationTracker;
import database.RoomUtil;
import database.Observer;
import database.ObserverWrapper;
import database.ObserverKey;
import database.SerialExecutor;
import database.TableObserver;

import source.ForwardingTimeline;
import source.ExoPlayerImpl;
import source.MediaPeriodId;

import extractor.UnseekableSeekMap;
import extractor.SeekMap;

import app.camera.detail.CameraSimpleDetailFragment;
import app.detail2.CutoutDetailFragment;
import app.detail3.AddLabelDialogFragment;
import app.lifecycle.CallbackDispatcher;
import app.media.clean.MediaItem;
import items.MediaRecord;
import app.storage3.MediaUtils;
import app.ui.player.VideoDetailFragment;
import kotlin.jvm.internal.Intrinsics;
import dialogs.DialogClickListener;
import format.TimeFormatter;
import provider.DelegatingProvider;
import values.ProviderValue;
import analytics.ProviderFactory;
import analytics.AnalyticsCollector;
import analytics.EventTime;
import analytics.TextEventAction;
import analytics.ErrorEventAction;
import concurrent.InnerFuture;
import futures.SettableFuture;
import futures.Cancellation;
import results.Success;
import logging.Logger;
import work.WorkerWrapper;
import trackers.EventDispatcher;
import controllers.ListenerRegistration;
import foreground.ForegroundTask;
import profile.HandlerCompat;
import profile.ProfileInstallRunnable;
import strictmode.Violation;
import strictmode.Policy;
import strictmode.FragmentStrictMode;
import util.Holder;
import util.LogUtil;
import callbacks.Callback;
import drm.Registration;
import drm.ListenerManager;
import audio.PlayerCallback;
import player.PlaybackException;
import collection.ObserverIterator;

/**
 * Runnable that performs one of several posted actions, selected by {@code kind},
 * on the given target and payload.
 */
public final class TaskRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object payload;

    public TaskRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Runs under the worker.G lock so the worker.H check and the completion of worker.future
     * cannot interleave with another thread changing them. When worker.H is set, the future
     * completes with a Success; otherwise it follows innerFuture until that finishes.
     */
    private final void completeFromInnerFuture() {
        ConstraintTrackingWorker worker = (ConstraintTrackingWorker) target;
        InnerFuture innerFuture = (InnerFuture) payload;
        Intrinsics.checkNotNullParameter(worker, "this$0");
        Intrinsics.checkNotNullParameter(innerFuture, "$innerFuture");
        synchronized (worker.G) {
            if (worker.H) {
                SettableFuture future = worker.future;
                Intrinsics.checkNotNullExpressionValue(future, "future");
                String tag = Logger.TAG;
                future.set(new Success());
            } else {
                worker.future.setFuture(innerFuture);
            }
        }
    }

    /**
     * Stores the value only once. A second call throws IllegalStateException before any state
     * changes.
     */
    private final void provide2() {
        DelegatingProvider provider = (DelegatingProvider) target;
        ProviderValue value = (ProviderValue) payload;
        // This check runs outside the lock, so two threads calling at the same time can both pass
        // it. The swap below is the part that is atomic.
        if (provider.value != DelegatingProvider.UNSET) {
            throw new IllegalStateException("provide() can be called only once.");
        }
        ProviderFactory factory;
        synchronized (provider) {
            factory = provider.factory;
            // Clearing the factory together with setting the value means that, once a value is
            // set, the provider no longer holds the factory.
            provider.factory = null;
            provider.value = value;
        }
        // Throws NullPointerException if the factory was already cleared by an earlier provide.
        factory.getClass();
    }

    @Override
    public final void run() {
        // Each case casts target and payload to the types that its poster supplied. A mismatched
        // kind fails with ClassCastException at the first cast.
        int kind = this.kind;
        // Holds Long.MIN_VALUE + 1, the marker that the player code compares positions and
        // durations against. It stays that way unless a discontinuity position is computed below.
        long noPosition = -9223372036854775807L;
        boolean flag = false;
        int one = 1;
        switch (kind) {
            case 0:
                ((DbQuery) target).onFontRetrieved((Typeface) payload);
                return;
            case 1:
                {
                    TransitionInfo transitionInfo = (androidx.fragment.app.i_2) target;
                    s1_2 operation = (s1_2) payload;
                    Intrinsics.checkNotNullParameter(transitionInfo, "$transitionInfo");
                    Intrinsics.checkNotNullParameter(operation, "$operation");
                    transitionInfo.completeSpecialEffect();
                    if (FragmentManager.isLoggingEnabled(2)) {
                        Log.v("FragmentManager", "Transition for operation " + operation + " has completed");
                    }
                    return;
                }
            case 3:
                {
                    String message = (String) target;
                    Violation violation = (Violation) payload;
                    Policy policy = FragmentStrictMode.defaultPolicy;
                    Intrinsics.checkNotNullParameter(violation, "$violation");
                    Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + message, violation);
                    // Rethrows the violation on purpose so that the penalty ends the process. It
                    // is logged first so the message survives the crash.
                    throw violation;
                }
            case 4:
                {
                    Holder holder = (Holder) target;
                    ((Callback) payload).onResult(holder.getValue());
                    return;
                }
            case 5:
                {
                    MediaPlayer2 player = (MediaPlayer2) target;
                    PlaybackInfoUpdate update = (PlaybackInfoUpdate) payload;
                    // Every acknowledged operation lowers the pending count. The update is applied
                    // only when the count reaches zero. For example, 3 pending minus 2 acks leaves
                    // 1, so this update is dropped and a later one with 1 ack applies.
                    int pending = player.pendingOperations -= update.operationAcks;
                    if (update.positionDiscontinuity) {
                        player.pendingPosition = update.discontinuityReason;
                        player.hasPendingPosition = true;
                    }
                    if (update.hasPlayWhenReadyChangeReason) {
                        player.pendingWindow = update.playWhenReadyChangeReason;
                    }
                    if (pending == 0) {
                        Timeline timeline = ((MediaPeriodInfo) update.playbackInfo).timeline;
                        // When a non-empty timeline becomes empty, the masked window index and
                        // position are reset so that they do not point into a window that no
                        // longer exists.
                        if (!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                            player.maskingWindowIndex = -1;
                            player.maskingWindowPositionMs = 0L;
                        }
                        if (!timeline.isEmpty()) {
                            List list = Arrays.asList(((ConcatenatedTimeline) timeline).timelines);
                            // The concatenated timeline must have exactly one child per queue
                            // entry. The children are assigned to entries by index.
                            CollectionUtils.checkArgument(list.size() == player.queue.size());
                            for (int i4 = 0; i4 < list.size(); i4++) {
                                ((MediaQueueEntry) player.queue.get(i4)).timeline = (Timeline) list.get(i4);
                            }
                        }
                        // A position is reported only when a discontinuity was flagged since the
                        // last applied update.
                        if (player.hasPendingPosition) {
                            // "one" stays set only when the period or its start position changed
                            if (((MediaPeriodInfo) update.playbackInfo).periodId.equals(player.playbackInfo.periodId)
                                    && ((MediaPeriodInfo) update.playbackInfo).startPositionUs == player.playbackInfo.positionUs) {
                                one = 0;
                            }
                            if (one != 0) {
                                // Outside ads, the reported position is relative to the window.
                                // For example, a start of 2,000,000 µs in a period that sits
                                // 500,000 µs into its window gives 2,500,000 µs. For ads and empty
                                // timelines, the start position is passed through unchanged.
                                if (!timeline.isEmpty() && !((MediaPeriodInfo) update.playbackInfo).periodId.isAd()) {
                                    MediaPeriodInfo mediaPeriodInfo = (MediaPeriodInfo) update.playbackInfo;
                                    MediaPeriodId periodId = mediaPeriodInfo.periodId;
                                    long startPositionUs = mediaPeriodInfo.startPositionUs;
                                    Object periodUid = periodId.periodUid;
                                    Period period = player.tempPeriod;
                                    timeline.getPeriodByUid(periodUid, period);
                                    noPosition = startPositionUs + period.positionInWindowUs;
                                } else {
                                    noPosition = ((MediaPeriodInfo) update.playbackInfo).startPositionUs;
                                }
                            }
                        } else {
                            noPosition = -9223372036854775807L;
                            one = 0;
                        }
                        // Cleared before notifying, so that a discontinuity is never reported
                        // twice.
                        player.hasPendingPosition = false;
                        player.updatePlaybackInfo(
                                (MediaPeriodInfo) update.playbackInfo,
                                1,
                                player.pendingWindow,
                                one != 0,
                                player.pendingPosition,
                                noPosition,
                                -1);
                        return;
                    }
                    return;
                }
            case 6:
                {
                    PlayerImplInternal internal = (PlayerImplInternal) target;
                    PlayerMessage message = (PlayerMessage) payload;
                    internal.getClass();
                    try {
                        if (false) {
                            throw (PlaybackException) null;
                        }
                        PlayerImplInternal.deliverMessage(message);
                    } catch (PlaybackException e4) {
                        // Errors raised during delivery are logged and then rethrown unchecked,
                        // which makes the failure surface on this thread.
                        LogUtil.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e4);
                        throw new RuntimeException(e4);
                    }
                    return;
                }
            case 7:
                {
                    MediaUtils utils = (MediaUtils) target;
                    String text = (String) payload;
                    PlayerWrapper wrapper = (PlayerWrapper) utils.secondary;
                    int sdk = Util.SDK_INT;
                    AnalyticsCollector listenerSet = (AnalyticsCollector) wrapper.player.analyticsCollector;
                    EventTime event = listenerSet.generateEventTime();
                    listenerSet.sendEvent(event, 1012, new TextEventAction(event, text, 0));
                    return;
                }
            case 8:
                {
                    // A session is acquired only while the manager has a nonzero prepare count and
                    // this registration has not been released. Otherwise the task does nothing.
                    Registration registration = (Registration) target;
                    EventListener listener = (EventListener) payload;
                    ListenerManager manager = registration.manager;
                    if (manager.prepareCount != 0 && !registration.released) {
                        Looper looper = manager.looper;
                        // Fails fast with NullPointerException if the manager has no looper.
                        looper.getClass();
                        registration.session = manager.acquireSession(looper, registration.dispatcher, listener, false);
                        manager.references.add(registration);
                        return;
                    }
                    return;
                }
            case 9:
                {
                    ExoPlayerImpl player = (ExoPlayerImpl) target;
                    SeekMap seekMap = (SeekMap) payload;
                    // When icyHeaders is present, the extractor's seek map is replaced by an
                    // unseekable one that has an unknown duration.
                    player.seekMap = player.icyHeaders == null ? seekMap : new UnseekableSeekMap(-9223372036854775807L);
                    // If the seek map reports no duration but the player already knows one, the
                    // map is wrapped so the known duration carries through.
                    if (seekMap.getDurationUs() == -9223372036854775807L && player.durationUs != -9223372036854775807L) {
                        player.seekMap = new ForwardingTimeline(player, player.seekMap);
                    }
                    player.durationUs = player.seekMap.getDurationUs();
                    // The source counts as live only when both the stream length and the seek-map
                    // duration are unknown. In that case dataType becomes 7; otherwise it is 1.
                    if (!player.isLengthKnown && seekMap.getDurationUs() == -9223372036854775807L) {
                        flag = true;
                    }
                    player.isLive = flag;
                    player.dataType = flag ? 7 : one;
                    long durationUs = player.durationUs;
                    boolean seekable = seekMap.isSeekable();
                    boolean isLive = player.isLive;
                    player.listener.onSourceInfoRefreshed(durationUs, seekable, isLive);
                    // Preparation finishes at most once. Later seek maps only refresh the source
                    // info.
                    if (!player.prepared) {
                        player.maybeFinishPrepare();
                        return;
                    }
                    return;
                }
            case 11:
                {
                    ((Intrinsics) target).getClass();
                    throw null;
                }
            case 12:
                {
                    PlayerCallback callback = (PlayerCallback) target;
                    Exception exception = (Exception) payload;
                    callback.getClass();
                    int sdk = Util.SDK_INT;
                    AnalyticsCollector listenerSet = (AnalyticsCollector) ((PlayerWrapper) callback.listener).player.analyticsCollector;
                    EventTime event = listenerSet.generateEventTime();
                    listenerSet.sendEvent(event, 1030, new ErrorEventAction(event, exception, 0));
                    return;
                }
            case 13:
                {
                    PlayerCallback callback = (PlayerCallback) target;
                    PlaybackEvent playbackEvent = (PlaybackEvent) payload;
                    callback.getClass();
                    int sdk = Util.SDK_INT;
                    MediaPlayer2 player = ((PlayerWrapper) callback.listener).player;
                    player.getClass();
                    CallbackDispatcher dispatcher = new CallbackDispatcher(8, playbackEvent);
                    player.listeners.sendEvent(25, dispatcher);
                    return;
                }
            case 14:
                {
                    PlayerCallback callback = (PlayerCallback) target;
                    String text = (String) payload;
                    callback.getClass();
                    int sdk = Util.SDK_INT;
                    AnalyticsCollector listenerSet = (AnalyticsCollector) ((PlayerWrapper) callback.listener).player.analyticsCollector;
                    EventTime event = listenerSet.generateEventTime();
                    listenerSet.sendEvent(event, 1019, new TextEventAction(event, text, 1));
                    return;
                }
            case 15:
                {
                    ProfileInstallerInitializer initializer = (ProfileInstallerInitializer) target;
                    Context context = (Context) this.payload;
                    initializer.getClass();
                    // From API 28 an asynchronous main-thread handler is used. Older versions fall
                    // back to a plain one.
                    Handler handler = Build.VERSION.SDK_INT >= 28 ? HandlerCompat.createAsync(Looper.getMainLooper())
                            : new Handler(Looper.getMainLooper());
                    // Math.max(1000, 1) is 1000, so the install starts after a random delay of
                    // 5000 to 5999 ms.
                    int nextInt = new Random().nextInt(Math.max(1000, 1));
                    handler.postDelayed(new ProfileInstallRunnable(context, 0), nextInt + 5000);
                    return;
                }
            case 16:
                {
                    TableObserver observer = (TableObserver) target;
                    String[] tables = (String[]) this.payload;
                    int major = RoomUtil.VERSION;
                    Intrinsics.checkNotNullParameter(observer, "this$0");
                    Intrinsics.checkNotNullParameter(tables, "$tables");
                    InvalidationTracker tracker = observer.invalidationTracker;
                    // The tables are copied so that observers notified below never see later
                    // changes to the caller's array.
                    String[] tables1 = Arrays.copyOf(tables, tables.length);
                    tracker.getClass();
                    Intrinsics.checkNotNullParameter(tables1, "tables");
                    // Observers are notified while the observer map is locked, so none can be
                    // added or removed during the walk. The loop returns once the iterator is
                    // exhausted.
                    synchronized (tracker.observerMap) {
                        Iterator iterator = tracker.observerMap.iterator();
                        while (true) {
                            ObserverIterator entries = (ObserverIterator) iterator;
                            if (!entries.hasNext()) {
                                return;
                            }
                            Map.Entry entry = (Map.Entry) entries.next();
                            Intrinsics.checkNotNullExpressionValue(entry, "(observer, wrapper)");
                            Observer key = (Observer) entry.getKey();
                            ObserverWrapper value = (ObserverWrapper) entry.getValue();
                            int matches;
                            switch (((ObserverKey) key).type) {
                                case 1:
                                    matches = 1;
                                    break;
                                default:
                                    matches = 0;
                                    break;
                            }
                            // Observers whose key type is 1 are skipped. All other observers
                            // receive the table names.
                            if (matches == 0) {
                                value.notifyByTableNames(tables1);
                            }
                        }
                    }
                }
            case 17:
                {
                    Runnable command = (Runnable) target;
                    SerialExecutor executor = (SerialExecutor) this.payload;
                    Intrinsics.checkNotNullParameter(command, "$command");
                    Intrinsics.checkNotNullParameter(executor, "this$0");
                    try {
                        command.run();
                        return;
                    } finally {
                        executor.scheduleNext();
                    }
                }
            case 18:
                {
                    WorkerWrapper wrapper2 = (WorkerWrapper) target;
                    Future future = (InnerFuture) this.payload;
                    // If the worker's result future was cancelled, the inner future is cancelled
                    // as well, with interruption. Otherwise it is left running.
                    if (wrapper2.workerResultFuture.value instanceof Cancellation) {
                        future.cancel(true);
                        return;
                    }
                    return;
                }
            case 19:
                {
                    List list2 = (List) target;
                    EventDispatcher dispatcher2 = (EventDispatcher) this.payload;
                    Intrinsics.checkNotNullParameter(list2, "$listenersList");
                    Intrinsics.checkNotNullParameter(dispatcher2, "this$0");
                    for (ListenerRegistration registration2 : (List<ListenerRegistration>) list2) {
                        // Each listener gets the dispatcher's current state stored before its
                        // callback runs, so the callback and the stored value always agree.
                        Object value = registration2.currentValue = dispatcher2.currentState;
                        registration2.updateCallback(registration2.callback, value);
                    }
                    return;
                }
            case 20:
                {
                    ForegroundTask task = (ForegroundTask) target;
                    SettableFuture future2 = (SettableFuture) payload;
                    // A cancelled task cancels the caller's future instead of waiting on the
                    // foreground info.
                    if (!(task.future.value instanceof Cancellation)) {
                        future2.setFuture(task.worker.getForegroundInfoAsync());
                        return;
                    } else {
                        future2.cancel(true);
                        return;
                    }
                }
            case 21:
                completeFromInnerFuture();
                break;
            case 22:
                {
                    Media3VideoView view = (Media3VideoView) target;
                    PlayerError error = (PlayerError) payload;
                    Intrinsics.checkNotNullParameter(view, "this$0");
                    Intrinsics.checkNotNullParameter(error, "$error");
                    // The dialog is shown only while the view is attached and still has a window
                    // token. Without a token, showing a dialog fails.
                    if (!view.isDetached && view.getWindowToken() != null) {
                        // The dialog is built once and then reused for later errors. It cannot be
                        // cancelled, so it can only be dismissed through its button.
                        if (view.dialog == null) {
                            // Error code 7001 selects the progressive-playback message. Every
                            // other code gets the generic text.
                            int messageId = error.errorCode == 7001 ? R.string.cgallery_VideoView_error_text_invalid_progressive_playback : R.string.cgallery_VideoView_error_text_unknown;
                            view.dialog = new AlertDialog.Builder(view.getContext()).setMessage(messageId).setPositiveButton(android.R.string.ok, new DialogClickListener(0)).setCancelable(false).create();
                        }
                        Dialog dialog = view.dialog;
                        // Showing a dialog that is already visible is skipped, so repeated errors
                        // do not stack dialogs.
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
                    AppCompatEditText appCompatEditText = fragment.mInput;
                    // mInput must already be initialized. If it is not, the uninitialized-property
                    // exception is thrown instead of showing the keyboard.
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
                    MediaItem item = (MediaRecord) this.payload;
                    int defaultFlag = CameraSimpleDetailFragment.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(fragment2, "this$0");
                    Intrinsics.checkNotNullParameter(item, "$it");
                    TextView view2 = fragment2.mTitle;
                    if (view2 != null) {
                        // The title is set as given, even when it is null. Cases 25 and 26 fall
                        // back to a formatted date instead.
                        view2.setText(item.title);
                        TextView view3 = fragment2.mSubTitle;
                        if (view3 != null) {
                            TimeFormatter formatter = TimeFormatter.INSTANCE;
                            view3.setText(TimeFormatter.formatTime(item.dateTaken));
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
                    MediaItem item2 = (MediaRecord) this.payload;
                    int initialValue = VideoDetailFragment.INITIAL_VALUE;
                    Intrinsics.checkNotNullParameter(fragment3, "this$0");
                    Intrinsics.checkNotNullParameter(item2, "$it");
                    TextView view4 = fragment3.mTitle;
                    if (view4 != null) {
                        String str = item2.title;
                        // A missing title is replaced by the item's date, so the title view is
                        // never left blank.
                        if (str == null) {
                            str = TimeFormatter.INSTANCE.formatDate(item2.dateTaken);
                        }
                        view4.setText(str);
                        TextView view5 = fragment3.mSubTitle;
                        if (view5 != null) {
                            TimeFormatter formatter = TimeFormatter.INSTANCE;
                            view5.setText(TimeFormatter.formatTime(item2.dateTaken));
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
                    MediaItem item3 = (MediaRecord) this.payload;
                    int sourceType = CutoutDetailFragment.SOURCE_TYPE;
                    Intrinsics.checkNotNullParameter(fragment4, "this$0");
                    Intrinsics.checkNotNullParameter(item3, "$it");
                    TextView view6 = fragment4.mTitle;
                    if (view6 != null) {
                        String str2 = item3.title;
                        if (str2 == null) {
                            str2 = TimeFormatter.INSTANCE.formatDate(item3.dateTaken);
                        }
                        view6.setText(str2);
                        TextView view7 = fragment4.mSubTitle;
                        if (view7 != null) {
                            TimeFormatter formatter = TimeFormatter.INSTANCE;
                            view7.setText(TimeFormatter.formatTime(item3.dateTaken));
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
                    layout.editText.setText(text2);
                    // Places the caret after the last character. This assumes text2 is not null,
                    // because length() is called on it.
                    layout.editText.setSelection(text2.length());
                    return;
                }
            case 28:
                {
                    AdsHelper helper = (AdsHelper) target;
                    Activity activity = (Activity) payload;
                    Intrinsics.checkNotNullParameter(helper, "this$0");
                    Intrinsics.checkNotNullParameter(activity, "$activity");
                    AdsHelper.handleActivity(helper, activity);
                    return;
                }
            // Any kind not listed above, including 2 and 10, falls through to provide2 and expects
            // a DelegatingProvider target.
            default:
                provide2();
                break;
        }
    }
}
