/*
 * Holds the mode that picks which date fields fillFields writes.
 */
package app.detailload;

public final class ModeLoader extends BaseLoader {
    public final int mode;

    public ModeLoader(int mode) {
        this.mode = mode;
    }
}
