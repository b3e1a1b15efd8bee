/*
 * Pairs a string tag with an enabled flag; equality is by identity.
 */
package events;

public final class ToggleEvent {
    public final boolean enabled;

    public final String tag;

    public ToggleEvent(String tag, boolean enabled){

        this.tag = tag;
        this.enabled = enabled;
    }
}
