package app.selection;

/**
 * How a drag extends the selection: RANGE selects everything between the anchor and the item
 * under the pointer; PATH toggles each item the pointer passes over.
 */
public enum DragMode {
    RANGE,
    PATH
}
