/*
 * Single-method callback that receives a MediaSelection through onSettingsChanged.
 */
package cb;

import h1.MediaSelection;

public interface SettingsListener {
    void onSettingsChanged(MediaSelection settings);
}
