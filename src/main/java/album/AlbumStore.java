package album;

import androidx.lifecycle.o0_2;

public abstract class AlbumStore {
    /**
     * One instance shared by every caller; the class only holds it.
     */
    public static final o0_2 store = new o0_2();
}
