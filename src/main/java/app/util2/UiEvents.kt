package app.util2

import albumtype.AlbumType
import app.media.clean.MediaItem
import mode.BrowseMode

/** What UiStateViewModel's steps emit on its event flow (sharedAnimDoneState); the screens collect it. */
sealed class UiEvent {
    /** Hides the home screen's need-more-permission hint. */
    object Dismiss : UiEvent()
}

/** A page switched between browsing and selecting (SubmitSelectionCoroutine). */
class SelectModeEvent(val selectMode: BrowseMode, val page: AlbumType) : UiEvent()

/** Swiping between pages is allowed or not (SetEnabledCoroutine). */
class UserInputEvent(val enabled: Boolean) : UiEvent()

/** A tap on the selected tab of the home bottom bar: the page scrolls back to its top. */
class ScrollToTopEvent(val page: AlbumType) : UiEvent()

/** The viewer returned on this item: the timeline scrolls to it (EmitItemCoroutine). */
class ScrollToMediaEvent(val mediaItem: MediaItem) : UiEvent()

/** The viewer's add-label button (ObserveStateCoroutine). */
object ItemSelectEvent : UiEvent()

/** The shared item is shown: the postponed enter transition may start (RefreshCoroutine). */
object ShowBrowseEvent : UiEvent()

/** Playback pauses before the viewer leaves for the album picker (ToggleModeCoroutine). */
class VideoPauseEvent(val userInitiated: Boolean) : UiEvent()

/** Follows VideoPauseEvent on the same flow. */
object ModeToggledEvent : UiEvent()

/** The album page's select-all was undone (ClearItemCoroutine). */
class MediaClear(val page: AlbumType) : UiEvent()

/** The album page's selection was cleared (ClearSelectionCoroutine). */
class ClearSelectionEvent(val page: AlbumType) : UiEvent()

/** A tapped timeline item: HomeV2Activity opens the viewer on it (ShowMenuCoroutine). */
class ShowMenuEvent(val position: Int, val mediaItem: MediaItem, val view: android.view.View, val mode: BrowseMode) : UiEvent()

/** Emitted by ObserveStateCoroutine2. */
object RepeatObserveStateEvent : UiEvent()

/** Where a list stands: the home bar shows "up to top" for the page while it is scrolled down. */
sealed class SharedMediaRequest(val mode: AlbumType) : UiEvent()

class ScrolledDownState : SharedMediaRequest(AlbumType.PHOTO_TIMELINE)

class ScrolledToTopState : SharedMediaRequest(AlbumType.PHOTO_TIMELINE)

/** The viewer's bars state, held by sharedMediaItemState. */
sealed class ViewEvent

/** No bars event yet. */
object EmptyState : ViewEvent()

/** The viewer hides its bars (SetFlagCoroutine). */
class BottomBarHideEvent(val hidden: Boolean) : ViewEvent()

/** The viewer shows its bars again (SetLoadingCoroutine). */
class BarVisibilityEvent(val visible: Boolean) : ViewEvent()

/** What selectionState holds: the viewer's slideshow page events (ApplyActionCoroutine). */
sealed class SlideshowPageEvent

/** The slideshow started: the viewer pauses its page timer on it. */
object SlideshowStartEvent : SlideshowPageEvent()

/** Initial value of selectionState, before any action (ApplyActionCoroutine) arrives. */
object DefaultSelection : SlideshowPageEvent()
