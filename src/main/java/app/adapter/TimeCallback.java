package app.adapter;

import app.media.clean.TimeItem;

import java.util.List;

/**
 * Callback of the memory cards (TimeAdapter's holders): opens one memory's media list. The flag
 * tells a card that groups several lists (opened as a page of its own) from a single list.
 */
public interface TimeCallback {
    void openMediaList(TimeItem timeItem, List mediaList, String title, String subtitle, boolean expand, int position);
}
