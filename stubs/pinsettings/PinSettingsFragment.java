package pinsettings;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import pinoptions.PinOptions;

/**
 * Stand-in for the PIN library's PIN settings screen (the library is not served): what its back
 * button uses (ClickHandler 27).
 */
public class PinSettingsFragment extends Fragment {
    public PinOptions options;

    public void hideKeyboard() {
        View view = getView();
        Context context = getContext();
        if (view != null && context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
