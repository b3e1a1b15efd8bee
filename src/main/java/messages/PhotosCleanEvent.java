package messages;

/**
 * Posted on the event bus when the clean-up screen (PhotosCleanActivity) is destroyed.
 */
public final class PhotosCleanEvent {
    public final int kind;

    public PhotosCleanEvent(int kind) {
        this.kind = kind;
    }
}
