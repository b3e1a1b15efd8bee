package events;

/**
 * Tells the open pickers to go back to their first album ("All"), e.g. after the album they show
 * has gone.
 */
public final class AlbumRestoreEvent {
}
