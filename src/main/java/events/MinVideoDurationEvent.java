package events;

/**
 * Posted when the picker's minimum video duration changes (the time of the chosen slot, in ms):
 * shorter videos can't be picked.
 */
public final class MinVideoDurationEvent {
    public final long duration;

    public MinVideoDurationEvent(long duration) {
        this.duration = duration;
    }
}
