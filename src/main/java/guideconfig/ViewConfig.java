/*
 * Carries the guide's shared look across a Bundle as four ints. writeToParcel and CREATOR use one
 * fixed field order, so a page reads back exactly the colours and text ids it was given.
 */
package guideconfig;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The look of the guide's pages: background and text colours, and the texts of the button on the
 * pages and on the last page.
 */
public final class ViewConfig implements Parcelable {
    /**
     * These are packed ARGB colour ints; GuidePageFragment passes backgroundColor to
     * setBackgroundColor and textColor to both TextViews.
     */
    public final int backgroundColor;
    public final int textColor;
    public final int nextTextRes;
    public final int startTextRes;

    public ViewConfig(int backgroundColor, int textColor, int nextTextRes, int startTextRes) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.nextTextRes = nextTextRes;
        this.startTextRes = startTextRes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this sequence in step with the readInt calls in createFromParcel; adding a field
        // means adding it at the same spot in both.
        dest.writeInt(backgroundColor);
        dest.writeInt(textColor);
        dest.writeInt(nextTextRes);
        dest.writeInt(startTextRes);
    }

    public static final Creator<ViewConfig> CREATOR = new Creator<ViewConfig>() {
        @Override
        public ViewConfig createFromParcel(Parcel in) {
            return new ViewConfig(in.readInt(), in.readInt(), in.readInt(), in.readInt());
        }

        @Override
        public ViewConfig[] newArray(int size) {
            return new ViewConfig[size];
        }
    };
}
