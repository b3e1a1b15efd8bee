package app.group;

import java.util.LinkedHashMap;

/**
 * A group key mapped to what the timeline keeps for that group: its media list, its header, or the
 * selected items by id. Insertion order is kept.
 */
public class GroupMap extends LinkedHashMap<String, Object> {
}
