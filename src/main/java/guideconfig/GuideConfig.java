/*
 * Carries a guide page's three resource ids across a Bundle as a Parcelable. writeToParcel writes
 * the ids in a fixed order, and CREATOR reads them back in that same order.
 */
package guideconfig;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One page of the guide: its picture, title and text (resource ids of the app that shows it).
 */
public final class GuideConfig implements Parcelable {
    public final int imageRes;
    public final int titleRes;
    public final int textRes;

    public GuideConfig(int imageRes, int titleRes, int textRes) {
        this.imageRes = imageRes;
        this.titleRes = titleRes;
        this.textRes = textRes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in createFromParcel, or the ids come back in
        // swapped fields.
        dest.writeInt(imageRes);
        dest.writeInt(titleRes);
        dest.writeInt(textRes);
    }

    public static final Creator<GuideConfig> CREATOR = new Creator<GuideConfig>() {
        @Override
        public GuideConfig createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the three reads fill imageRes, titleRes
            // and textRes in the written order.
            return new GuideConfig(in.readInt(), in.readInt(), in.readInt());
        }

        @Override
        public GuideConfig[] newArray(int size) {
            return new GuideConfig[size];
        }
    };
}
