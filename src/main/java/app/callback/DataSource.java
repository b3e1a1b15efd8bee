/*
 * A SizedSource that also exposes its items as a raw list and a count.
 */
package app.callback;

import app.source.SizedSource;

import java.util.ArrayList;

public interface DataSource extends SizedSource {
    ArrayList getItems();
    int getCount();
}
