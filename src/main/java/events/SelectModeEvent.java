/*
 * Event telling whether select mode is on, with equality on that flag; hashCode gives 1231 for
 * true and 1237 for false, as Boolean.hashCode does.
 */
package events;

public final class SelectModeEvent {
    public final boolean inSelectMode;

    public SelectModeEvent(boolean inSelectMode) {
        this.inSelectMode = inSelectMode;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof SelectModeEvent && this.inSelectMode == ((SelectModeEvent) obj).inSelectMode;
    }

    public int hashCode() {
        return this.inSelectMode ? 1231 : 1237;
    }

    public String toString() {
        return "SelectModeEvent(inSelectMode=" + this.inSelectMode + ")";
    }


}
