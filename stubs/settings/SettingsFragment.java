package settings;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.lock.LockHost;

/**
 * Stand-in for the PIN library's PIN screen (the library is not served), in front of the private
 * folder. Its host activity keeps the PIN (LockHost). With no PIN stored, a new one is entered
 * twice and stored; otherwise the stored PIN must be entered, and a wrong one is refused. Only
 * then does the screen hand over: to callback.createFragment() in its place, or, when that gives
 * none, it closes and calls callback.onEncrypt().
 */
public class SettingsFragment extends Fragment {
    public static final int MIN_LENGTH = 4;
    public static final int MAX_LENGTH = 8;

    public PinCallback callback;
    public TextView titleView;
    public EditText pinInput;
    public TextView messageView;
    /**
     * While a new PIN is set: its first entry, waiting for the second.
     */
    public String firstEntry;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        root.setClickable(true);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding * 3, padding, padding);
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(20);
        root.addView(titleView);
        pinInput = new EditText(context);
        pinInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        pinInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        pinInput.setGravity(Gravity.CENTER);
        pinInput.setTextColor(Color.BLACK);
        root.addView(pinInput, new LinearLayout.LayoutParams(padding * 8, ViewGroup.LayoutParams.WRAP_CONTENT));
        messageView = new TextView(context);
        messageView.setTextColor(Color.rgb(0xC6, 0x28, 0x28));
        root.addView(messageView);
        Button okButton = new Button(context);
        okButton.setText("OK");
        okButton.setOnClickListener(v -> submit(pinInput.getText().toString()));
        root.addView(okButton);
        showTitle();
        return root;
    }

    /**
     * The host activity that keeps the PIN, or null when it keeps none.
     */
    public LockHost getLockHost() {
        FragmentActivity activity = getActivity();
        return activity instanceof LockHost ? (LockHost) activity : null;
    }

    public void showTitle() {
        LockHost host = getLockHost();
        if (host != null && host.getPassword() != null) {
            titleView.setText("Enter your PIN");
        } else if (firstEntry == null) {
            titleView.setText("Set a PIN of " + MIN_LENGTH + " to " + MAX_LENGTH + " digits");
        } else {
            titleView.setText("Enter the new PIN again");
        }
    }

    /**
     * One entry of the PIN: the first or second entry of a new PIN, or the PIN that unlocks.
     * Returns true when the screen handed over.
     */
    public boolean submit(String pin) {
        LockHost host = getLockHost();
        pinInput.setText("");
        if (host == null) {
            messageView.setText("The PIN can't be kept here");
            return false;
        }
        String stored = host.getPassword();
        if (stored != null) {
            if (!stored.equals(pin)) {
                messageView.setText("Wrong PIN");
                return false;
            }
        } else if (pin.length() < MIN_LENGTH) {
            messageView.setText("The PIN needs at least " + MIN_LENGTH + " digits");
            return false;
        } else if (firstEntry == null) {
            firstEntry = pin;
            messageView.setText("");
            showTitle();
            return false;
        } else if (!firstEntry.equals(pin)) {
            firstEntry = null;
            messageView.setText("The two PINs differ, set it again");
            showTitle();
            return false;
        } else {
            host.setPassword(pin);
            host.onLockChanged();
        }
        messageView.setText("");
        onUnlocked();
        return true;
    }

    public void onUnlocked() {
        Context context = getContext();
        if (context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(pinInput.getWindowToken(), 0);
        }
        Fragment next = callback != null ? callback.createFragment() : null;
        FragmentManager manager = getParentFragmentManager();
        boolean onBackStack = manager.getBackStackEntryCount() > 0;
        if (next != null) {
            // The next screen takes the PIN screen's place, and back leaves it as it left the PIN
            // screen.
            int containerId = getId();
            if (onBackStack) {
                manager.popBackStack();
                manager.beginTransaction().replace(containerId, next, next.getClass().getSimpleName()).addToBackStack(null).commit();
            } else {
                manager.beginTransaction().replace(containerId, next, next.getClass().getSimpleName()).commit();
            }
            return;
        }
        if (onBackStack) {
            manager.popBackStack();
        } else {
            manager.beginTransaction().remove(this).commit();
        }
        if (callback != null) {
            callback.onEncrypt();
        }
    }
}
