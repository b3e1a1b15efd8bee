package app.listeners;

/**
 * The action a ControlDialog or DeleteDialog runs on confirm (an app.callbacks.ItemWrapper: its
 * index picks how the dialog calls the wrapped function).
 */
public interface ActionItem {
}
