package callbacks;

import android.view.View;

/**
 * Told when a row of a list is tapped. Long presses and selection changes are told only to the
 * listeners that override them.
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);

    default void onItemLongClick(int position) {
    }

    default void onSelectionChanged(int position) {
    }
}
