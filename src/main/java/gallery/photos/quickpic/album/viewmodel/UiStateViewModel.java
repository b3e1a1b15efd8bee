/*
 * Keeps home-screen UI state as coroutine flows: a one-shot event stream, the shared media item,
 * the selection and a position counter. Three values are restored from the SavedStateHandle at
 * construction. Each public setter only launches a coroutine in viewModelScope that does the real
 * update, so calls return at once. Those coroutines are cancelled when the ViewModel is cleared.
 */
package gallery.photos.quickpic.album.viewmodel;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import mode.BrowseMode;

import androidx.lifecycle.ViewModelKt;
import work.PlaybackHelper;

import app.media.clean.MediaItem;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import albumtype.AlbumType;

import app.util2.DefaultSelection;
import app.util2.EmitEventCoroutine;
import app.util2.EmptyState;
import app.util2.SubmitSelectionCoroutine;
import app.util2.RefreshCoroutine;
import app.util2.SetEnabledCoroutine;
import app.util2.SetFlagCoroutine;
import app.util2.SetLoadingCoroutine;
import app.util2.ScrollToMediaEvent;
import app.util2.SetSharedMediaItemCoroutine;
import app.util2.SharedMediaRequest;
import app.util2.UiEvent;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.flow.Flow;

public final class UiStateViewModel
extends ViewModel {
    /** The media permissions the home screen asks for (all photos and videos). */
    public static final String[] PERMISSIONS = PlaybackHelper.mediaPermissions(false);
    /**
     * Restored from "key_current_media_item"; null when nothing was saved.
     */
    public MediaItem currentMediaItem;
    /**
     * Read-only view of positionState, so collectors cannot write the position.
     */
    public final StateFlow positionFlow;
    /** Emits each time the viewer returns on an item (HomeV2Activity.onActivityReenter). */
    public final Flow returnFromPlayer;
    public final MutableStateFlow positionState;
    public final SavedStateHandle savedStateHandle;
    public final MutableStateFlow selectionState;
    /**
     * Same instance as selectionState: a write through either name reaches collectors of both.
     */
    public final MutableStateFlow selectionStateAlias;
    public boolean sharedAnimDone;
    /**
     * Shares one event flow with sharedAnimDoneStateAlias.
     */
    public final MutableSharedFlow sharedAnimDoneState;
    public final MutableSharedFlow sharedAnimDoneStateAlias;
    public MediaItem sharedMediaItem;
    public final MutableStateFlow sharedMediaItemState;
    public final MutableStateFlow sharedMediaItemStateAlias;
    public boolean unusedFlag;

    public UiStateViewModel(SavedStateHandle savedStateHandle) {
        this.savedStateHandle = savedStateHandle;
        // Replay 0 and buffer 0 mean no event is stored: an emit with no collector is lost, and
        // with collectors it suspends until each has taken it.
        MutableSharedFlow eventFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.sharedAnimDoneState = eventFlow;
        this.sharedAnimDoneStateAlias = eventFlow;
        // Starts at EmptyState until a shared media item is set.
        MutableStateFlow mediaItemFlow = StateFlowKt.MutableStateFlow(EmptyState.INSTANCE);
        this.sharedMediaItemState = mediaItemFlow;
        this.sharedMediaItemStateAlias = mediaItemFlow;
        Boolean bl = (Boolean)savedStateHandle.get("key_shared_anim_done");
        // A missing key counts as false.
        this.sharedAnimDone = bl != null ? bl.booleanValue() : false;
        this.sharedMediaItem = (MediaItem)savedStateHandle.get("key_shared_media_item");
        this.currentMediaItem = (MediaItem)savedStateHandle.get("key_current_media_item");
        // Selection starts at DefaultSelection and position at 0 on every construction; neither is
        // read from the saved state.
        MutableStateFlow selectionFlow = StateFlowKt.MutableStateFlow(DefaultSelection.INSTANCE);
        this.selectionState = selectionFlow;
        this.selectionStateAlias = selectionFlow;
        MutableStateFlow positionValue = StateFlowKt.MutableStateFlow(0);
        this.positionState = positionValue;
        this.positionFlow = FlowKt.asStateFlow(positionValue);
        // Passes through only ScrollToMediaEvent instances from the event flow; other event types
        // are skipped.
        this.returnFromPlayer = FlowKt.filterIsInstance(eventFlow, Reflection.getOrCreateKotlinClass(ScrollToMediaEvent.class));
    }

    /**
     * Static entry point. It always submits with AlbumType.PHOTO_TIMELINE, whatever browseMode is
     * passed; the work itself is done by SubmitSelectionCoroutine.
     */
    public static void launchAction(UiStateViewModel model, BrowseMode browseMode) {
        AlbumType albumType = AlbumType.PHOTO_TIMELINE;
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SubmitSelectionCoroutine(model, browseMode, albumType, null));
    }

    /**
     * Returns before the update happens. Code that needs the new value must collect the flows, not
     * read the fields right after calling.
     */
    public final void setAnimDone(boolean bl) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetEnabledCoroutine(this, bl, null));
    }

    public final void setSelectionMode(boolean bl) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetLoadingCoroutine(this, bl, null));
    }

    public final void reset() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshCoroutine(this, null));
    }

    public final void setSharedMediaItem(SharedMediaRequest request) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetSharedMediaItemCoroutine(this, request, null));
    }

    /**
     * Hands the event to a coroutine, so a UI caller never suspends while the zero-buffer flow
     * waits for collectors.
     */
    public final void sendEvent(UiEvent event) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EmitEventCoroutine(this, event, null));
    }

    public final void setCurrentSelection(boolean bl) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetFlagCoroutine(this, bl, null));
    }
}
