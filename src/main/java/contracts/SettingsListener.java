package contracts;

/**
 * The listener SettingsDialogController is given (the settings screen); the controller casts it to
 * app.settings.SettingsFragment.
 */
public interface SettingsListener {
}
