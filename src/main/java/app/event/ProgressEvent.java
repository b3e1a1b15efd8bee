package app.event;

/**
 * Progress of a media operation (delete, move, copy, scan), posted on a view model's progress live
 * data by ProgressListener. One event goes through three states: started (set up the dialog for
 * total items), progress (progress items done so far) and finished. ProgressEvent(0) is a neutral
 * event that shows nothing.
 */
public final class ProgressEvent {
    public int total;
    public int progress;
    public boolean started;
    public boolean finished;

    public ProgressEvent(int total) {
        this.total = total;
    }
}
