/*
 * Event whose constructor always sets expanded to true, so any two instances are equal and each
 * hashes to 1231, the value Boolean.hashCode gives for true.
 */
package events;

public final class HomeAppbarExpandEvent {
    public final boolean expanded;

    public HomeAppbarExpandEvent() {
        this.expanded = true;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof HomeAppbarExpandEvent && this.expanded == ((HomeAppbarExpandEvent) obj).expanded;
    }

    public int hashCode() {
        return this.expanded ? 1231 : 1237;
    }

    public String toString() {
        return "HomeAppbarExpandEvent(expanded=" + this.expanded + ")";
    }
}
