package settings;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the PIN library's callback: what the PIN screen does once the PIN was set or
 * entered right.
 */
public interface PinCallback {
    /**
     * The screen that takes the PIN screen's place, or null to close the PIN screen.
     */
    Fragment createFragment();

    /**
     * Called after the PIN screen closed itself, when createFragment() gave no screen.
     */
    void onEncrypt();
}
