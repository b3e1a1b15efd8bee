package events;

/** Posted when a detail screen pauses; its video pages pause their playback. */
public final class DetailPauseEvent {
}
