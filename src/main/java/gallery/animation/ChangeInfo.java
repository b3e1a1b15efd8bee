/*
 * Describes one change animation: the holder leaving, the holder arriving, and start and end
 * coordinates. AnimationStarter slides the old view by (toX - fromX, toY - fromY) and brings the
 * new view back to zero translation. toString lists all six values.
 */
package gallery.animation;

import androidx.recyclerview.widget.RecyclerView;

public final class ChangeInfo {
    /**
     * The holders are not final and may be null; a null side is skipped when the change is
     * animated.
     */
    public RecyclerView.ViewHolder oldHolder;
    public RecyclerView.ViewHolder newHolder;
    public final int fromX;
    public final int fromY;
    public final int toX;
    public final int toY;

    public ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
        this.oldHolder = oldHolder;
        this.newHolder = newHolder;
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
    }

    @Override
    public final String toString() {
        RecyclerView.ViewHolder oldHolder = this.oldHolder;
        RecyclerView.ViewHolder newHolder = this.newHolder;
        int fromX = this.fromX;
        int fromY = this.fromY;
        int toX = this.toX;
        int toY = this.toY;
        StringBuilder sb = new StringBuilder("ChangeInfo{oldHolder=");
        sb.append(oldHolder);
        sb.append(", newHolder=");
        sb.append(newHolder);
        sb.append(", fromX=");
        sb.append(fromX);
        sb.append(", fromY=");
        sb.append(fromY);
        sb.append(", toX=");
        sb.append(toX);
        sb.append(", toY=");
        sb.append(toY);
        sb.append("}");
        return sb.toString();
    }
}
