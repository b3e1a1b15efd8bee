package events;

/**
 * Posted when the repository's in-memory image and video lists have changed, after a reload or an
 * edit; the screens showing media reload on it.
 */
public final class MemoryUpdatedEvent {
}
