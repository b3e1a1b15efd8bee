package app.callback2;

/**
 * What a selection change did to the items it reports: they were selected or deselected.
 */
public enum BottomBarEvent {
    Selected,
    Deselected
}
