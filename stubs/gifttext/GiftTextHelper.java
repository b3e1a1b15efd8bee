package gifttext;

import android.content.Context;
import android.widget.TextView;

import java.util.HashMap;

/**
 * Stand-in for the maker's promotion library's gift texts (not served): the library's translated
 * titles and descriptions of promoted apps are not here, so the maps are empty and a gift shows its
 * own text.
 */
public final class GiftTextHelper {
    private GiftTextHelper() {
    }

    public static HashMap<String, String> getTitleMap(Context context) {
        return new HashMap<>();
    }

    public static HashMap<String, String> getDescriptionMap(Context context) {
        return new HashMap<>();
    }

    /** The text for key from texts, else fallback. */
    public static void setTitle(TextView view, HashMap<String, String> texts, String key, String fallback) {
        String text = key != null ? texts.get(key) : null;
        view.setText(text != null ? text : fallback);
    }

    public static void setDescription(TextView view, HashMap<String, String> texts, String key, String fallback) {
        setTitle(view, texts, key, fallback);
    }
}
