package events;

/** Posted when a detail screen comes back; a video page paused by DetailPauseEvent resumes. */
public final class DetailRestartEvent {
}
