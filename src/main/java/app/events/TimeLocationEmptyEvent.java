package app.events;

/**
 * Posted when the memories' places strip has loaded: visible tells whether it has nothing, so the
 * memories page shows its empty hint.
 */
public final class TimeLocationEmptyEvent {
    public final boolean visible;

    public TimeLocationEmptyEvent(boolean visible) {
        this.visible = visible;
    }
}
