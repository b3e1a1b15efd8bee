/*
 * Shows a centered, fixed-size panel of details about one media item, which arrives in the
 * arguments under "media_item" as AppHelper.newInstance stores it. onCreateView inflates the
 * layout and caches every text view and row container. onViewCreated picks the file path from the
 * item's flags, closes with a toast when the file is missing, and otherwise fills name, date,
 * resolution, EXIF rows for images, duration for videos, size, path and location. onStart then
 * centers and sizes the window and clears its decor background. Rows not made visible here keep
 * the visibility set in the layout.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import app.media.clean.ImageItem;
import app.media.clean.MediaItem;
import app.media.clean.VideoItem;

import kotlin.jvm.internal.Intrinsics;

import app.time.TimeFormatter;

import android.text.format.DateFormat;

import utils.MediaUtils;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

import gallery.photos.quickpic.album.R;

import java.io.File;

public final class MediaDetailDialog extends DialogFragment {
    public static final int STABILITY = 0;

    /**
     * All views are null until onCreateView runs. onViewCreated checks each one before use and
     * throws naming the missing property.
     */
    public AppCompatTextView nameView;
    public AppCompatTextView timeView;
    public AppCompatTextView locationView;
    public AppCompatTextView resolutionView;
    public AppCompatTextView sizeView;
    public AppCompatTextView pathView;
    public AppCompatTextView deviceView;
    public AppCompatTextView focalLengthView;
    public AppCompatTextView apertureView;
    public AppCompatTextView durationView;
    public LinearLayout resolutionLayout;
    public LinearLayout deviceLayout;
    public LinearLayout locationLayout;
    public LinearLayout focalLengthLayout;
    public LinearLayout apertureLayout;
    public LinearLayout durationLayout;

    /**
     * The framework recreates fragments through a public no-argument constructor, which is why the
     * item travels in the arguments and not through a constructor.
     */
    public MediaDetailDialog() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                        ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // When container is null, the inflated layout root is returned and searched directly.
        View v = View.inflate(getContext(),
                R.layout.dialog_media_detail, container);
        View findViewById = v.findViewById(R.id.name);
        // Each lookup is checked at once, so a layout missing any of these ids fails here and not
        // later in onViewCreated.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.nameView = (AppCompatTextView) findViewById;
        View findViewById2 = v.findViewById(R.id.time);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.timeView = (AppCompatTextView) findViewById2;
        View findViewById3 = v.findViewById(R.id.location);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.locationView = (AppCompatTextView) findViewById3;
        View findViewById4 = v.findViewById(R.id.resolution);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.resolutionView = (AppCompatTextView) findViewById4;
        View findViewById5 = v.findViewById(R.id.duration);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.durationView = (AppCompatTextView) findViewById5;
        View findViewById6 = v.findViewById(R.id.size);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        this.sizeView = (AppCompatTextView) findViewById6;
        View findViewById7 = v.findViewById(R.id.path);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
        this.pathView = (AppCompatTextView) findViewById7;
        View findViewById8 = v.findViewById(R.id.device);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(...)");
        this.deviceView = (AppCompatTextView) findViewById8;
        View findViewById9 = v.findViewById(R.id.focal_length);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(...)");
        this.focalLengthView = (AppCompatTextView) findViewById9;
        View findViewById10 = v.findViewById(R.id.aperture);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "findViewById(...)");
        this.apertureView = (AppCompatTextView) findViewById10;
        View findViewById11 = v.findViewById(R.id.resolution_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "findViewById(...)");
        this.resolutionLayout = (LinearLayout) findViewById11;
        View findViewById12 = v.findViewById(R.id.device_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById12, "findViewById(...)");
        this.deviceLayout = (LinearLayout) findViewById12;
        View findViewById13 = v.findViewById(R.id.location_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById13, "findViewById(...)");
        this.locationLayout = (LinearLayout) findViewById13;
        View findViewById14 = v.findViewById(R.id.focal_length_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById14, "findViewById(...)");
        this.focalLengthLayout = (LinearLayout) findViewById14;
        View findViewById15 = v.findViewById(R.id.aperture_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById15, "findViewById(...)");
        this.apertureLayout = (LinearLayout) findViewById15;
        View findViewById16 = v.findViewById(R.id.duration_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById16, "findViewById(...)");
        this.durationLayout = (LinearLayout) findViewById16;
        return v;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // 17 is Gravity.CENTER, the combination of horizontal (1) and vertical (16)
                // centering.
                window.setGravity(17);
            }
        }
        // Width and height come from dimension resources and are skipped while the fragment has no
        // context.
        Context context = getContext();
        if (!(context == null)) {
            Dialog dialog2 = getDialog();
            if (dialog2 != null) {
                Window window = dialog2.getWindow();
                if (window != null) {
                    window.setLayout(context.getResources().getDimensionPixelSize(R.dimen.dialog_detail_width), context.getResources().getDimensionPixelSize(R.dimen.dialog_detail_height));
                }
            }
        }
        Dialog dialog3 = getDialog();
        if (dialog3 != null) {
            Window window = dialog3.getWindow();
            if (!(window == null)) {
                View decorView = window.getDecorView();
                if (!(decorView == null)) {
                    // Resource 0 removes the decor view's background. Together with the
                    // transparent window background set in onViewCreated, only the layout's own
                    // background is drawn.
                    decorView.setBackgroundResource(0);
                }
            }
        }
    }

    @Override
    public final void onViewCreated(View view,
                                         Bundle savedInstanceState) {
        String path;
        Intrinsics.checkNotNullParameter(view, "view");
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (!(window == null)) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
        Bundle arguments = getArguments();
        if (!(arguments == null)) {
            // Without arguments or without a stored item, the method leaves every view as
            // inflated.
            MediaItem mediaItem = (MediaItem) arguments.getParcelable("media_item");
            if (!(mediaItem == null)) {
                // isPrivate wins over isHidden, so an item with both flags reads
                // privatePath. Only items with neither flag use path.
                if (!mediaItem.isPrivate && !mediaItem.isHidden) {
                    path = mediaItem.path;
                } else if (mediaItem.isPrivate) {
                    path = mediaItem.privatePath;
                } else {
                    path = mediaItem.hiddenPath;
                }
                // A flagged item whose private or hidden path is null stops here and shows
                // nothing.
                if (path == null) {
                    return;
                }
                File file = new File(path);
                // A missing file shows a short disk error toast and closes the dialog. Without a
                // context it returns without closing.
                if (!file.exists()) {
                    Context context = getContext();
                    if (!(context == null)) {
                        Toast.makeText(context, R.string.disk_io_error, Toast.LENGTH_SHORT).show();
                        dismiss();
                    }
                    return;
                }
                AppCompatTextView appCompatTextView = this.nameView;
                if (appCompatTextView == null) {
                    // throwUninitializedPropertyAccessException always throws, so the throw null
                    // after it is never reached. Every such pair below works the same way.
                    Intrinsics.throwUninitializedPropertyAccessException("name");
                    throw null;
                }
                // The name comes from the chosen file, so for private or hidden items it is the
                // name of that copy.
                appCompatTextView.setText(file.getName());
                AppCompatTextView appCompatTextView2 = this.timeView;
                if (appCompatTextView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("time");
                    throw null;
                }
                TimeFormatter formatter = TimeFormatter.INSTANCE;
                // DateFormat.format reads dateTaken as milliseconds since the epoch and renders it
                // in the local time zone with a 24-hour clock.
                CharSequence date = DateFormat.format("yyyy/MM/dd HH:mm:ss", mediaItem.dateTaken);
                Intrinsics.checkNotNullExpressionValue(date, "format(...)");
                appCompatTextView2.setText(date);
                if (mediaItem instanceof ImageItem) {
                    int i = mediaItem.width;
                    int i2;
                    // Both dimensions must be non-zero, so a width of 4000 and a height of 3000
                    // give "4000 x 3000", while a zero in either hides the row (8 is View.GONE).
                    // The image branch never sets the row visible and relies on the layout's
                    // default.
                    if (i != 0 && (i2 = mediaItem.height) != 0) {
                        AppCompatTextView appCompatTextView3 = this.resolutionView;
                        if (appCompatTextView3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("resolution");
                            throw null;
                        }
                        appCompatTextView3.setText(new StringBuilder().append(i).append(" x ").append(i2).toString());
                    } else {
                        LinearLayout linearLayout = this.resolutionLayout;
                        if (linearLayout == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("resolutionLayout");
                            throw null;
                        }
                        linearLayout.setVisibility(8);
                    }
                    // EXIF is read only for MIME types ExifInterface supports, and from the chosen
                    // path, so private and hidden items are read from their own copies.
                    if (ExifInterface.isSupportedMimeType(mediaItem.mimeType)) {
                        ExifInterface exif;
                        try {
                            exif = new ExifInterface(path);
                        } catch (IOException e) {
                            // An unreadable file shows no EXIF rows.
                            exif = null;
                        }
                        if (exif != null) {
                        String make = exif.getAttribute("Make");
                        String model = exif.getAttribute("Model");
                        // The device row needs both tags and joins them with one space; a file
                        // with only Make shows no device.
                        if (!(make == null) && !(model == null)) {
                            StringBuilder device = new StringBuilder().append(make).append(" ").append(model);
                            LinearLayout linearLayout2 = this.deviceLayout;
                            if (linearLayout2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("deviceLayout");
                                throw null;
                            }
                            linearLayout2.setVisibility(View.VISIBLE);
                            AppCompatTextView appCompatTextView4 = this.deviceView;
                            if (appCompatTextView4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("device");
                                throw null;
                            }
                            appCompatTextView4.setText(device.toString());
                        }
                        String focalLength = exif.getAttribute("FocalLength");
                        // The value is read once to decide whether to show the row and again to
                        // build the text. A missing or unparsable value gives 0.0 and keeps the
                        // row hidden.
                        double d = 0.0;
                        double focalValue;
                        if (focalLength != null) {
                            try {
                                focalValue = exif.getAttributeDouble("FocalLength", 0.0);
                            } catch (NumberFormatException e) {
                                focalValue = 0.0;
                            }
                        } else {
                            focalValue = 0.0;
                        }
                        if (!(focalValue == 0.0)) {
                            StringBuilder builder = new StringBuilder();
                            String focalLength2 = exif.getAttribute("FocalLength");
                            if (focalLength2 != null) {
                                try {
                                    d = exif.getAttributeDouble("FocalLength", 0.0);
                                } catch (NumberFormatException e) {
                                    // an unreadable value is shown as 0.0
                                }
                            }
                            // StringBuilder.append(double) always prints a decimal part, so a
                            // focal length of 50 shows as "50.0mm".
                            StringBuilder append = builder.append(d).append("mm");
                            LinearLayout linearLayout3 = this.focalLengthLayout;
                            if (linearLayout3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("focalLengthLayout");
                                throw null;
                            }
                            linearLayout3.setVisibility(View.VISIBLE);
                            AppCompatTextView appCompatTextView5 = this.focalLengthView;
                            if (appCompatTextView5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("focalLength");
                                throw null;
                            }
                            appCompatTextView5.setText(append.toString());
                        }
                        // The FNumber text is shown as read after "f/", without parsing or
                        // rounding.
                        String k2 = exif.getAttribute("FNumber");
                        if (k2 != null) {
                            LinearLayout linearLayout4 = this.apertureLayout;
                            if (linearLayout4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("apertureLayout");
                                throw null;
                            }
                            linearLayout4.setVisibility(View.VISIBLE);
                            AppCompatTextView appCompatTextView6 = this.apertureView;
                            if (appCompatTextView6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("aperture");
                                throw null;
                            }
                            appCompatTextView6.setText("f/".concat(k2));
                        }
                        }
                    }
                } else if (mediaItem instanceof VideoItem) {
                    VideoItem videoItem = (VideoItem) mediaItem;
                    // A stored resolution string is shown as it is. Otherwise width and height are
                    // used as for images, and either being zero hides the row.
                    String s0 = videoItem.resolution;
                    if (s0 != null) {
                        AppCompatTextView appCompatTextView7 = this.resolutionView;
                        if (appCompatTextView7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("resolution");
                            throw null;
                        }
                        appCompatTextView7.setText(s0);
                        LinearLayout linearLayout5 = this.resolutionLayout;
                        if (linearLayout5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("resolutionLayout");
                            throw null;
                        }
                        linearLayout5.setVisibility(View.VISIBLE);
                    } else {
                        int i3 = mediaItem.width;
                        int i4;
                        if (i3 != 0 && (i4 = mediaItem.height) != 0) {
                            AppCompatTextView appCompatTextView8 = this.resolutionView;
                            if (appCompatTextView8 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("resolution");
                                throw null;
                            }
                            appCompatTextView8.setText(new StringBuilder().append(i3).append(" x ").append(i4).toString());
                            LinearLayout linearLayout6 = this.resolutionLayout;
                            if (linearLayout6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("resolutionLayout");
                                throw null;
                            }
                            linearLayout6.setVisibility(View.VISIBLE);
                        } else {
                            LinearLayout linearLayout7 = this.resolutionLayout;
                            if (linearLayout7 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("resolutionLayout");
                                throw null;
                            }
                            linearLayout7.setVisibility(8);
                        }
                    }
                    // Every video shows the duration row, even when the duration value is zero.
                    LinearLayout linearLayout8 = this.durationLayout;
                    if (linearLayout8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("durationLayout");
                        throw null;
                    }
                    linearLayout8.setVisibility(View.VISIBLE);
                    AppCompatTextView appCompatTextView9 = this.durationView;
                    if (appCompatTextView9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("duration");
                        throw null;
                    }
                    appCompatTextView9.setText(TimeFormatter.formatDuration(videoItem.duration));
                }
                long j2 = mediaItem.size;
                // A negative size counts as unknown and is replaced by the length of the file
                // read above, whether it came from path, privatePath or hiddenPath.
                if (j2 < 0) {
                    String s02 = path;
                    if (!(s02 == null)) {
                        Intrinsics.checkNotNull(s02);
                        j2 = new File(s02).length();
                    }
                }
                AppCompatTextView appCompatTextView10 = this.sizeView;
                if (appCompatTextView10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("size");
                    throw null;
                }
                // The size shown is mediaItem.size when it is zero or more, and the file length
                // otherwise.
                appCompatTextView10.setText(MediaUtils.formatSize(j2));
                // Hidden items show a fixed label instead of a path; private items still show
                // path.
                if (mediaItem.isHidden) {
                    AppCompatTextView appCompatTextView11 = this.pathView;
                    if (appCompatTextView11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("path");
                        throw null;
                    }
                    appCompatTextView11.setText(R.string.cgallery_encrypted);
                } else {
                    AppCompatTextView appCompatTextView12 = this.pathView;
                    if (appCompatTextView12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("path");
                        throw null;
                    }
                    appCompatTextView12.setText(mediaItem.path);
                }
                // Location parts are joined with ", " in country, state, city, district order,
                // skipping nulls, so country "France" and city "Paris" give "France, Paris".
                // Without a country the text starts at the first present part, and with all parts
                // null the row shows empty text.
                if (!(mediaItem.address == null)) {
                    StringBuilder str = new StringBuilder();
                    String str2 = mediaItem.countryName;
                    if (str2 != null) {
                        str.append(str2);
                    }
                    String str3 = mediaItem.admin;
                    if (str3 != null) {
                        str.append(str.length() > 0 ? ", " : "").append(str3);
                    }
                    String str4 = mediaItem.locality;
                    if (str4 != null) {
                        str.append(str.length() > 0 ? ", " : "").append(str4);
                    }
                    String str5 = mediaItem.thoroughfare;
                    if (str5 != null) {
                        str.append(str.length() > 0 ? ", " : "").append(str5);
                    }
                    LinearLayout linearLayout9 = this.locationLayout;
                    if (linearLayout9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("locationLayout");
                        throw null;
                    }
                    linearLayout9.setVisibility(View.VISIBLE);
                    AppCompatTextView appCompatTextView13 = this.locationView;
                    if (appCompatTextView13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("location");
                        throw null;
                    }
                    appCompatTextView13.setText(str.toString());
                }
            }
        }
    }
}
