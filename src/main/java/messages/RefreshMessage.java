package messages;

/**
 * Posted by the album picker when its copy or move into a named album has finished, so screens
 * that list albums can refresh.
 */
public final class RefreshMessage {
    public final int type;

    public RefreshMessage(int type) {
        this.type = type;
    }
}
