/*
 * Holds one cleanup category: its id, its image and video counts, its total byte size, the media
 * it covers, and a size label split into a number and a unit. Callers add up counts and bytes and
 * then call formatSize to refresh the label. reset zeroes the totals and empties the list for
 * reuse, and copy gives a snapshot with its own list. Equality and hashing cover every field, list
 * contents included.
 */
package app.media.clean;

import java.text.DecimalFormat;
import java.text.Format;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class CleanItem {
    public final int itemId;
    public int imageSize;
    public int videoSize;
    public long totalFileSize;
    public final ArrayList mediaList;
    public String fileSizeStr;
    public String unit;

    // Each set bit of defaultsMask replaces the matching argument with its default; bit 0x10 creates the media list.
    public CleanItem(int itemId, int imageSize, int videoSize, long totalFileSize, String fileSizeStr, String unit, int defaultsMask) {
        if ((defaultsMask & 2) != 0) {
            imageSize = 0;
        }
        if ((defaultsMask & 4) != 0) {
            videoSize = 0;
        }
        if ((defaultsMask & 8) != 0) {
            totalFileSize = 0L;
        }
        ArrayList list;
        if ((defaultsMask & 0x10) != 0) {
            list = new ArrayList<>();
        } else {
            list = null;
        }
        if ((defaultsMask & 0x20) != 0) {
            fileSizeStr = "";
        }
        if ((defaultsMask & 0x40) != 0) {
            unit = "MB";
        }
        // Without bit 0x10 the list is null and this check throws, so a usable mask must include
        // 0x10. fileSizeStr and unit must likewise be non-null unless bits 0x20 and 0x40 default
        // them. copy passes 16, which keeps every given value and only creates the list.
        Intrinsics.checkNotNullParameter(list, "mediaList");
        Intrinsics.checkNotNullParameter(fileSizeStr, "fileSizeStr");
        Intrinsics.checkNotNullParameter(unit, "unit");
        this.itemId = itemId;
        this.imageSize = imageSize;
        this.videoSize = videoSize;
        this.totalFileSize = totalFileSize;
        this.mediaList = list;
        this.fileSizeStr = fileSizeStr;
        this.unit = unit;
    }

    public final void formatSize() {
        // The size is first truncated to whole kilobytes. Below 1024 KB the label is a plain
        // integer: 500,000 bytes gives 488 KB.
        long totalSize = totalFileSize;
        long divisor = 1024;
        long sizeKb = totalSize / divisor;
        StringBuilder builder = new StringBuilder();
        String sizeUnit;
        if (sizeKb < 1024L) {
            builder.append(sizeKb);
            sizeUnit = "KB";
        } else {
            // whole megabytes; the remainder is added as a fraction rounded to two places
            float sizeMb = sizeKb / divisor;
            // DecimalFormat follows the default locale, so the decimal separator can be a comma.
            Format format = new DecimalFormat("0.00");
            if (sizeMb > 1024.0F) {
                // GB is used only once whole megabytes exceed 1024, so 1024 MB stays in MB.
                // Example: 1,572,864 KB is 1536 MB, which is 1 whole GB plus 512/1024 = 0.50,
                // shown as 1.50 GB. Kilobytes left over below a whole megabyte are dropped in this
                // branch.
                int sizeGb = (int) sizeMb / 1024;
                float hundred = 100;
                builder.append(format.format(Float.valueOf(sizeGb + MathKt.roundToInt(sizeMb % 1024 / 1024.0F * hundred) * 1.0F / hundred)));
                sizeUnit = "GB";
            } else {
                // Example: 3584 KB is 3 whole MB plus 512/1024 = 0.5, shown as 3.50 MB.
                float fraction = sizeKb % divisor / 1024.0F;
                float hundred = 100;
                builder.append(format.format(Float.valueOf(MathKt.roundToInt(fraction * hundred) * 1.0F / hundred + sizeMb)));
                sizeUnit = "MB";
            }
        }

        this.unit = sizeUnit;
        String text = builder.toString();
        Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
        this.fileSizeStr = text;
    }

    /**
     * itemId, fileSizeStr and unit are kept, so the label shows the old size until formatSize runs
     * again. The list is emptied in place, so anyone holding it sees it cleared.
     */
    public final void reset() {
        this.imageSize = 0;
        this.videoSize = 0;
        this.totalFileSize = 0L;
        this.mediaList.clear();
    }

    public final CleanItem copy() {
        // The copy gets its own list holding the same media objects, so a later reset or addition
        // on either side leaves the other list unchanged.
        CleanItem copy = new CleanItem(this.itemId, this.imageSize, this.videoSize, this.totalFileSize, this.fileSizeStr, this.unit, 16);
        copy.mediaList.addAll(this.mediaList);
        return copy;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CleanItem)) {
            return false;
        } else {
            CleanItem item = (CleanItem)other;
            if (this.itemId != item.itemId) {
                return false;
            } else if (this.imageSize != item.imageSize) {
                return false;
            } else if (this.videoSize != item.videoSize) {
                return false;
            } else if (this.totalFileSize != item.totalFileSize) {
                return false;
            } else if (!Intrinsics.areEqual(this.mediaList, item.mediaList)) {
                return false;
            } else if (!Intrinsics.areEqual(this.fileSizeStr, item.fileSizeStr)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.unit, item.unit);
            }
        }
    }

    @Override
    public final int hashCode() {
        int result = ((this.itemId * 31 + this.imageSize) * 31 + this.videoSize) * 31;
        long size = this.totalFileSize;
        // The long size is folded to an int by XOR of its high and low halves, and the
        // 31-multiplier chain follows the field order used in equals.
        result = (this.mediaList.hashCode() + (result + (int)(size ^ size >>> 32)) * 31) * 31;
        int withSizeStr = (result + this.fileSizeStr.hashCode()) * 31;
        return this.unit.hashCode() + withSizeStr;
    }

    @Override
    public final String toString() {
        int images = this.imageSize;
        int videos = this.videoSize;
        long size = this.totalFileSize;
        String sizeStr = this.fileSizeStr;
        String sizeUnit = this.unit;
        StringBuilder builder = new StringBuilder("CleanItem(mId=");
        builder.append(this.itemId).append(", imageSize=").append(images);
        builder.append(", videoSize=").append(videos);
        builder.append(", totalFileSize=").append(size);
        builder.append(", mediaList=").append(this.mediaList);
        builder.append(", fileSizeStr=").append(sizeStr);
        builder.append(", unit=");
        return builder.append(sizeUnit).append(")").toString();
    }

}
