/*
 * Updates CleanFragment's scanning screen from two LiveData streams; the type field picks which
 * handler runs. Progress events become a rounded-down percentage in the progress text. The
 * finished event pins that text at 100 and detaches the progress observers. The result handler
 * fills the image, video and total size texts and swaps the scanning layout for the totals layout
 * once. It then hands each category item to the PhotosCleanView chosen by its itemId.
 */
package app.clean;

import android.view.View;
import android.widget.TextView;

import app.media.clean.CleanItem;

import com.fenvaro.photos.gallery.widget.PhotosCleanView;

import kotlin.Pair;

import gallery.photos.quickpic.album.R;

import app.event.ProgressEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.List;

/**
 * Observer for CleanFragment. Type 0 handles scan ProgressEvents; any other type handles an
 * Pair of the totals and the per-category items.
 */
public final class ScanProgressCallback extends Lambda implements Function1 {

    public final CleanFragment fragment;
    public final int type;

    public ScanProgressCallback(CleanFragment fragment, int type) {
        super(1);
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        Unit unit = Unit.INSTANCE;
        int kind = type;
        CleanFragment fragment = this.fragment;
        // visible and initial serve as the 0 and 1 flag values used for sView below.
        int visible = 0;
        int initial = 1;

        switch(kind) {
            case 0:
                ProgressEvent event = (ProgressEvent) p1;
                int progress = event.progress;
                int max = event.total;
                // The percentage is truncated: 37 of 150 gives 24.67, shown as 24 before the "%"
                // suffix. With total 0 and progress 0, the float division gives NaN, which casts
                // to 0.
                float percentage = (float) progress * 1.0F / (float) max * 100;
                String mes = fragment.getString(R.string.clean_scanning, (int) percentage);
                String message = Intrinsics.stringPlus(mes, "%");
                TextView progressText = fragment.progressTxt;

                if(progressText == null) {
                    Intrinsics.throwUninitializedProperty("mProgressTxt");
                    throw null;
                }

                progressText.setText(message);

                // A finished event overwrites the text with 100, whatever the computed value was.
                if(event.finished) {
                    String completion = fragment.getString(R.string.clean_scanning, 100);
                    String completeStatus = Intrinsics.stringPlus(completion, "%");
                    TextView completeText = fragment.progressTxt;

                    if(completeText == null) {
                        Intrinsics.throwUninitializedProperty("mProgressTxt");
                        throw null;
                    } else {
                        completeText.setText(completeStatus);
                        // This removes every progressLive observer registered for the view
                        // lifecycle owner, so later progress events no longer reach this callback.
                        fragment.getViewModel().progressLive.removeObservers(fragment.getViewLifecycleOwner());
                    }
                }

                return unit;
            default:
                Pair result = (Pair) p1;
                // The first element of the pair holds the totals. Image and video sizes are shown
                // as raw numbers through String.valueOf, while the total uses its preformatted
                // string and a separate unit.
                CleanItem total = (CleanItem) result.getFirst();
                TextView imageView = fragment.imageSize;

                if(imageView == null) {
                    Intrinsics.throwUninitializedProperty("mTotalImageSizeTxt");
                    throw null;
                }

                imageView.setText(String.valueOf(total.imageSize));
                TextView videoView = fragment.videoSize;

                if(videoView == null) {
                    Intrinsics.throwUninitializedProperty("mTotalVideoSizeTxt");
                    throw null;
                }

                videoView.setText(String.valueOf(total.videoSize));
                TextView totalView = fragment.totalSize;

                if(totalView == null) {
                    Intrinsics.throwUninitializedProperty("mTotalSizeTxt");
                    throw null;
                }

                totalView.setText(total.fileSizeStr);
                TextView sizeText = fragment.totalUnit;

                if(sizeText == null) {
                    Intrinsics.throwUninitializedProperty("mTotalUnitTxt");
                    throw null;
                }

                sizeText.setText(total.unit);
                View layoutView = fragment.topScanningLayout;

                if(layoutView == null) {
                    Intrinsics.throwUninitializedProperty("mScanningLayout");
                    throw null;
                }

                int sView = visible;

                // sView becomes 1 only while the scanning layout is still VISIBLE. The switch to
                // the totals layout therefore happens on the first result, and later results leave
                // the visibility alone.
                if(layoutView.getVisibility() == 0) {
                    sView = initial;
                }

                if(sView != 0) {
                    layoutView = fragment.topScanningLayout;

                    if(layoutView != null) {
                        layoutView.setVisibility(8);
                        View totalLayout = fragment.totalLayout;

                        if(totalLayout != null) {
                            totalLayout.setVisibility(0);
                        } else {
                            Intrinsics.throwUninitializedProperty("mTotalLayout");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedProperty("mScanningLayout");
                        throw null;
                    }
                }

                // The second element is a list of per-category CleanItems, each routed by its
                // itemId.
                Iterator iterator = ((List) result.getSecond()).iterator();

                while (iterator.hasNext()) {
                    CleanItem clean = (CleanItem)iterator.next();

                    int itemId = clean.itemId;
                    PhotosCleanView cleanView;
                    // itemId 2 goes to screenShotView, 3 to overSizeVideoView, 4 to downloadVideo
                    // and 5 to cleanRecycler; any other id is ignored.
                    if(itemId != 2) {
                        if(itemId == 3) {
                            cleanView = fragment.overSizeVideoView;

                            if(cleanView != null) {
                                cleanView.bind(clean);
                            } else {
                                Intrinsics.throwUninitializedProperty("mOverSizedVideoView");
                                throw null;
                            }
                        } else if(itemId != 4) {
                            if(itemId == 5) {
                                cleanView = fragment.cleanRecycler;

                                if(cleanView != null) {
                                    cleanView.bind(clean);
                                } else {
                                    Intrinsics.throwUninitializedProperty("mRecyclerBinView");
                                    throw null;
                                }
                            }
                        } else {
                            cleanView = fragment.downloadVideo;

                            if(cleanView != null) {
                                cleanView.bind(clean);
                            } else {
                                Intrinsics.throwUninitializedProperty("mDownloadVideoView");
                                throw null;
                            }
                        }
                    } else {
                        cleanView = fragment.screenShotView;

                        if(cleanView != null) {
                            cleanView.bind(clean);
                        } else {
                            Intrinsics.throwUninitializedProperty("mScreenShotView");
                            throw null;
                        }
                    }
                }
                return unit;
        }
    }
}
