/*
 * Declares the queries and gesture callbacks that DismissFrameLayout calls through its
 * dismissCallback field.
 */
package app.gallery.widget;

public interface DismissListener {
    boolean canDismiss();

    boolean canDrag();

    float getProgress();

    boolean isDismissing();
    void onCancel();
    void onDismiss();

    void onDrag(float v);

    void onDragStart();

    void onFling(float fling);
}
