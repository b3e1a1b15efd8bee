package gallery.photos.quickpic.album.viewmodel;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import async.CoroutineLauncher;

import browse.BrowseMode;

import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;

import coroutine.ConsentFormHelper;

import flow.EventFlow;
import flow.MutableValueFlow;
import flow.ReadOnlyValueFlow;

import app.media.clean.MediaItem;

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
    public final ReadOnlyValueFlow positionFlow;
    public final MutableValueFlow positionState;
    public final SavedStateHandle savedStateHandle;
    public final MutableValueFlow selectionState;
    public final MutableValueFlow selectionStateAlias;
    public boolean sharedAnimDone;
    public final EventFlow sharedAnimDoneState;
    public final EventFlow sharedAnimDoneStateAlias;
    public MediaItem sharedMediaItem;
    public final MutableValueFlow sharedMediaItemState;
    public final MutableValueFlow sharedMediaItemStateAlias;
    public boolean unusedFlag;

    public UiStateViewModel(SavedStateHandle savedStateHandle) {
        this.savedStateHandle = savedStateHandle;
        // Each alias field points to the same flow instance as its partner, so a value set through
        // either is seen through both.
        EventFlow eventFlow = d_2.a();
        this.sharedAnimDoneState = eventFlow;
        this.sharedAnimDoneStateAlias = eventFlow;
        MutableValueFlow mediaItemFlow = e_2.b(EmptyState.INSTANCE);
        this.sharedMediaItemState = mediaItemFlow;
        this.sharedMediaItemStateAlias = mediaItemFlow;
        // On a fresh start these keys are absent, so sharedAnimDone falls back to false and both
        // media items stay null.
        Boolean bl = (Boolean)savedStateHandle.b("key_shared_anim_done");
        this.sharedAnimDone = bl != null ? bl.booleanValue() : false;
        this.sharedMediaItem = (MediaItem)savedStateHandle.b("key_shared_media_item");
        this.currentMediaItem = (MediaItem)savedStateHandle.b("key_current_media_item");
        MutableValueFlow selectionFlow = e_2.b(DefaultSelection.INSTANCE);
        this.selectionState = selectionFlow;
        this.selectionStateAlias = selectionFlow;
        // Position starts at 0. positionFlow wraps this same flow for read-only access.
        MutableValueFlow positionValue = e_2.b(0);
        this.positionState = positionValue;
        this.positionFlow = new ReadOnlyValueFlow(positionValue);
    }

    /**
     * Always passes PHOTO_TIMELINE as the album type, whatever browseMode is.
     */
    public static void launchAction(UiStateViewModel model, BrowseMode browseMode) {
        AlbumType albumType = AlbumType.PHOTO_TIMELINE;
        CoroutineLauncher.launch(ConsentFormHelper.scopeOf(model), null, 0, new LaunchActionCoroutine(model, browseMode, albumType, null), 3);
    }

    /**
     * These setters launch a coroutine in the model's scope instead of changing state directly.
     * The new value appears once that work runs, not when the call returns.
     */
    public final void setAnimDone(boolean bl) {
        CoroutineLauncher.launch(ConsentFormHelper.scopeOf(this), null, 0, new SetAnimDoneCoroutine(this, bl, null), 3);
    }

    public final void setSelectionMode(boolean bl) {
        CoroutineLauncher.launch(ConsentFormHelper.scopeOf(this), null, 0, new SetSelectionModeCoroutine(this, bl, null), 3);
    }

    public final void reset() {
        CoroutineLauncher.launch(ConsentFormHelper.scopeOf(this), null, 0, new ResetCoroutine(this, null), 3);
    }

    public final void setSharedMediaItem(SharedMediaRequest request) {
        CoroutineLauncher.launch(ConsentFormHelper.scopeOf(this), null, 0, new SetSharedMediaItemCoroutine(this, request, null), 3);
    }

    public final void setCurrentSelection(boolean bl) {
        CoroutineLauncher.launch(ConsentFormHelper.scopeOf(this), null, 0, new SetCurrentSelectionCoroutine(this, bl, null), 3);
    }
}
