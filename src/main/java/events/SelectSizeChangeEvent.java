/*
 * Event carrying a selection size and a select-all flag, with value equality over both.
 */
package events;

public final class SelectSizeChangeEvent {
    public final int size;
    public final boolean selectAll;

    public SelectSizeChangeEvent(int size, boolean selectAll) {
        this.size = size;
        this.selectAll = selectAll;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectSizeChangeEvent)) {
            return false;
        }
        SelectSizeChangeEvent event = (SelectSizeChangeEvent) obj;
        return this.size == event.size && this.selectAll == event.selectAll;
    }

    public int hashCode() {
        int result = Integer.hashCode(this.size);
        // 1231 and 1237 are what Boolean.hashCode returns for true and false.
        int result2 = this.selectAll ? 1231 : 1237;
        // Example: size 3 with selectAll true gives 3 * 31 + 1231 = 1324.
        return (result * 31) + result2;
    }

    public String toString() {
        return "SelectSizeChangeEvent(size=" + this.size + ", selectAll=" + this.selectAll + ")";
    }

}
