/*
 * Holds a reference to a single SelectWithTimeFragment.
 */
package app.album.select;

public final class SelectListHolder {

    public SelectListHolder(SelectWithTimeFragment fragment) {
        this.fragment = fragment;
    }

    public final SelectWithTimeFragment fragment;
}
