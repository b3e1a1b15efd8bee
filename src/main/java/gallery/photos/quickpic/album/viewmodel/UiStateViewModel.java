package gallery.photos.quickpic.album.viewmodel;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import browse.BrowseMode;

import coroutine.ConsentFormHelper;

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

import nav.AlbumType;

import state.DefaultSelection;
import state.EmptyState;
import state.LaunchActionCoroutine;
import state.ResetCoroutine;
import state.SetAnimDoneCoroutine;
import state.SetCurrentSelectionCoroutine;
import state.SetSelectionModeCoroutine;
import state.SetSharedMediaItemCoroutine;
import state.SharedMediaRequest;

/**
 * Shared UI state. The animation-done flag and the shared and current media items are restored
 * from SavedStateHandle. Selection and position are held in flows.
 */
public final class UiStateViewModel
extends ViewModel {
    public MediaItem currentMediaItem;
    public final StateFlow positionFlow;
    public final MutableStateFlow positionState;
    public final SavedStateHandle savedStateHandle;
    public final MutableStateFlow selectionState;
    public final MutableStateFlow selectionStateAlias;
    public boolean sharedAnimDone;
    public final MutableSharedFlow sharedAnimDoneState;
    public final MutableSharedFlow sharedAnimDoneStateAlias;
    public MediaItem sharedMediaItem;
    public final MutableStateFlow sharedMediaItemState;
    public final MutableStateFlow sharedMediaItemStateAlias;
    public boolean unusedFlag;

    public UiStateViewModel(SavedStateHandle savedStateHandle) {
        this.savedStateHandle = savedStateHandle;
        // Each alias field points to the same flow instance as its partner, so a value set through
        // either is seen through both.
        MutableSharedFlow eventFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.sharedAnimDoneState = eventFlow;
        this.sharedAnimDoneStateAlias = eventFlow;
        MutableStateFlow mediaItemFlow = StateFlowKt.MutableStateFlow(EmptyState.INSTANCE);
        this.sharedMediaItemState = mediaItemFlow;
        this.sharedMediaItemStateAlias = mediaItemFlow;
        // On a fresh start these keys are absent, so sharedAnimDone falls back to false and both
        // media items stay null.
        Boolean bl = (Boolean)savedStateHandle.b("key_shared_anim_done");
        this.sharedAnimDone = bl != null ? bl.booleanValue() : false;
        this.sharedMediaItem = (MediaItem)savedStateHandle.b("key_shared_media_item");
        this.currentMediaItem = (MediaItem)savedStateHandle.b("key_current_media_item");
        MutableStateFlow selectionFlow = StateFlowKt.MutableStateFlow(DefaultSelection.INSTANCE);
        this.selectionState = selectionFlow;
        this.selectionStateAlias = selectionFlow;
        // Position starts at 0. positionFlow wraps this same flow for read-only access.
        MutableStateFlow positionValue = StateFlowKt.MutableStateFlow(0);
        this.positionState = positionValue;
        this.positionFlow = FlowKt.asStateFlow(positionValue);
    }

    /**
     * Always passes PHOTO_TIMELINE as the album type, whatever browseMode is.
     */
    public static void launchAction(UiStateViewModel model, BrowseMode browseMode) {
        AlbumType albumType = AlbumType.PHOTO_TIMELINE;
        BuildersKt.launch(ConsentFormHelper.scopeOf(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LaunchActionCoroutine(model, browseMode, albumType, null));
    }

    /**
     * These setters launch a coroutine in the model's scope instead of changing state directly.
     * The new value appears once that work runs, not when the call returns.
     */
    public final void setAnimDone(boolean bl) {
        BuildersKt.launch(ConsentFormHelper.scopeOf(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetAnimDoneCoroutine(this, bl, null));
    }

    public final void setSelectionMode(boolean bl) {
        BuildersKt.launch(ConsentFormHelper.scopeOf(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetSelectionModeCoroutine(this, bl, null));
    }

    public final void reset() {
        BuildersKt.launch(ConsentFormHelper.scopeOf(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResetCoroutine(this, null));
    }

    public final void setSharedMediaItem(SharedMediaRequest request) {
        BuildersKt.launch(ConsentFormHelper.scopeOf(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetSharedMediaItemCoroutine(this, request, null));
    }

    public final void setCurrentSelection(boolean bl) {
        BuildersKt.launch(ConsentFormHelper.scopeOf(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetCurrentSelectionCoroutine(this, bl, null));
    }
}
