/*
 * Event saying whether the view pager is enabled, equal to another when the flags match; hashCode
 * returns 1231 or 1237 as Boolean.hashCode does.
 */
package events;

public final class ViewPagerEnabledEvent {
    public final boolean enabled;

    public ViewPagerEnabledEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ViewPagerEnabledEvent && this.enabled == ((ViewPagerEnabledEvent) obj).enabled;
    }

    public int hashCode() {
        return this.enabled ? 1231 : 1237;
    }

    public String toString() {
        return "ViewPagerEnabledEvent(enabled=" + this.enabled + ")";
    }
}
