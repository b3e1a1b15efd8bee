/*
 * Shows the media picker's grid in select mode: several items can be picked, up to maxSelectCount
 * (9 by default), in 3 columns by default. The grid loads through an activity-scoped
 * SampleViewModel in refreshData, reloads on MemoryUpdatedEvent and observes the model's status
 * from setupViews. The camera tile calls launchCamera, which inserts a MediaStore row, starts
 * capture with request 23, and returns a path and Uri that are kept in cameraFilePath and
 * cameraUri. onActivityResult then scans the new photo or deletes the unused row. Permission
 * results (code 22) and activity result 24 lead back into launchCamera. The settings and both
 * camera fields survive recreation through onSaveInstanceState and onRestoreExtra.
 */
package app.album.select;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import android.provider.MediaStore;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.event.EventRegistrar;

import app.gallery.media.MediaAdapter;

import app.ads.loader.SampleViewModel;

import kotlin.collections.CollectionsKt;

import org.greenrobot.eventbus.Subscribe;

import app.decoration.BaseMediaFragment;

import app.decoration.GalleryListDelegate;

import app.dialog.ControlDialog;

import kotlin.jvm.functions.Function0;

import callback.CGalleryCallback;

import events.MemoryUpdatedEvent;

import app.video.view.ImageLoadOptions;

import kotlin.jvm.internal.Reflection;

import kotlin.Pair;
import kotlin.Lazy;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.media.clean.Album;

import app.media.clean.ListItem;

import app.media.clean.MediaItem;

import app.media.clean.VideoItem;

import app.mediaselect.MediaSelectAdapter;

import app.livedata.GalleryLiveData;

import storage.StorageUtils;

import kotlin.jvm.internal.Intrinsics;

import app.media.detail.FragmentViewModelFactory;

import app.gallery.widget.HeaderView;

import gallery.photos.quickpic.album.R;

import java.io.File;

import android.database.Cursor;

import takepicture.MakeTakePictureUri;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import work.PlaybackHelper;

public class SelectListFragment extends BaseMediaFragment {

    public static final String[] CAMERA_PERMISSIONS = new String[]{"android.permission.CAMERA"};

    /**
     * Passed to loadSamples in refreshData; it is not saved in onSaveInstanceState.
     */
    public boolean filterOutGif;

    /**
     * Set together with cameraUri after launchCamera, saved and restored across recreation, and
     * checked in onActivityResult; while it is null, a request-23 result is ignored.
     */
    public String cameraFilePath;

    public Album albumItem;

    /**
     * A value of 1 turns on isSingleSelectMode and is one of the three conditions in
     * isCameraAvailable.
     */
    public int maxSelectCount = 9;

    /**
     * When false, canSelect refuses any video whose longer side is 3840 px or more.
     */
    public boolean containsVideo4K = true;

    /**
     * Passed to loadSamples; isCameraAvailable requires the value 2.
     */
    public int mediaType = 1;

    /**
     * Copied from mediaType at the end of onCreate; previousAlbumItem is copied from albumItem at
     * the same point.
     */
    public int previousMediaType = 1;

    public boolean containsCameraButton;

    public boolean containsSample;

    /**
     * Passed to MediaSelectAdapter in createAdapter together with the inherited listDelegate.
     */
    public final GalleryListDelegate selectionListener = new GalleryListDelegate(this, 1);

    /**
     * The MediaStore row made for the pending capture; onActivityResult deletes it when the
     * capture fails.
     */
    public Uri cameraUri;

    public Album previousAlbumItem;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_select_list;
    }

    @Override
    public final int getLayoutMode() {
        return -1;
    }

    @Override
    public void setupViews() {
        // Observing with the view's lifecycle owner stops delivery when the view is destroyed,
        // even if the fragment itself lives on.
        LiveData statusData = this.getViewModel().statusData;
        LifecycleOwner lifeCycleOwner = this.getViewLifecycleOwner();
        app.album.select.PickerLambdas observer = new app.album.select.PickerLambdas(15, this);
        app.detail.FunctionObserver ml = new app.detail.FunctionObserver(13, observer);
        statusData.observe(lifeCycleOwner, ml);
    }

    @Override
    public MediaAdapter createAdapter() {
        LayoutInflater inflater = this.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(inflater, "getLayoutInflater(...)");
        ImageLoadOptions imgOption = this.imageLoadOptions;
        GalleryListDelegate galeryDelegate = this.listDelegate;
        // Kind 0 of CameraUriRestoreLambda refreshes the shared view model when the adapter calls
        // it.
        CameraUriRestoreLambda callback = new CameraUriRestoreLambda(this, 0);
        return new MediaSelectAdapter(inflater, imgOption, galeryDelegate, selectionListener, callback);
    }

    @Override
    public final int getDefaultColumnCount() {
        return 3;
    }

    @Override
    public final boolean canSelect(MediaItem mediaItem) {
        Intrinsics.checkNotNullParameter(mediaItem, "mediaItem");
        boolean bl = true;
        // For example, a 3840x2160 video is refused with a short toast when containsVideo4K is
        // false, while a 1920x1080 video is accepted. Non-video items always pass this check.
        if (!this.containsVideo4K && mediaItem instanceof VideoItem && Math.max(mediaItem.width, mediaItem.height) >= 3840) {
            Context context = this.requireContext();
            Toast.makeText(context, R.string.video_editor_import_video_failed_content, 0).show();
            bl = false;
        }

        return bl;
    }

    @Override
    public final int getMaxSelectCount() {
        return this.maxSelectCount;
    }

    @Override
    public final boolean allowsMultiSelect() {
        return true;
    }

    @Override
    public final boolean isSelectFragment() {
        return true;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 23 is the capture started by launchCamera, and request 24 checks the camera
        // permission again. Any other code only reaches super.
        if (requestCode != 23) {
            if (requestCode == 24) {
                Context context = this.getContext();
                if (context != null) {
                    Function0 callback = new CameraUriRestoreLambda(this, 2);
                    String[] permissions = new String[]{"android.permission.CAMERA"};
                    ArrayList deniedPermissions = new ArrayList();

                    for (String permission : permissions) {
                        // A result of 0 from checkSelfPermission is PERMISSION_GRANTED; every
                        // other result counts as denied.
                        if (ContextCompat.checkSelfPermission(context, permission) != 0) {
                            deniedPermissions.add(permission);
                        }
                    }

                    // The camera opens only when nothing is denied; otherwise this result does
                    // nothing.
                    if (deniedPermissions.size() == 0) {
                        callback.invoke();
                    }
                }
            }
        } else if (this.cameraFilePath != null && this.cameraUri != null) {
            // Reached only when both camera fields are set; after launchCamera returned null, a
            // request-23 result is ignored.
            File file = new File(this.cameraFilePath);
            Context context = this.getContext();
            boolean error = false;
            if (context != null) {
                // -1 is RESULT_OK, and the file must also exist. A cancelled capture, or one that
                // wrote nothing, counts as an error.
                if (resultCode == -1 && file.exists()) {
                    MediaScannerConnection.scanFile(context, new String[]{this.cameraFilePath}, new String[]{"image/jpeg"}, new MediaScanListener(this));
                } else {
                    error = true;
                }

                // On error the MediaStore row inserted before the capture is deleted, so the
                // picker keeps no entry without a file.
                if (error) {
                    try {
                        ContentResolver contentIdentifier = context.getContentResolver();
                        Uri uri = this.cameraUri;
                        Intrinsics.checkNotNull(uri);
                        contentIdentifier.delete(uri, null, null);
                    } catch (SecurityException exception) {
                        String msg = "SecurityException " + exception.getMessage();
                        Intrinsics.checkNotNullParameter(msg, "msg");
                    }
                }
            }
        }

    }

    @Override
    public final boolean isSelectMode() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The sample copy runs only when isCameraAvailable holds and the fragment has a context.
        if (this.isCameraAvailable() && this.getContext() != null) {
            CGalleryCallback callback = CGalleryCallback.getInstance();
            if (callback != null) {
                // This throws NullPointerException when cameraGalleryCallback is null, before
                // anything is copied.
                Intrinsics.checkNotNullExpressionValue(callback.cGalleryCallback, "getCGalleryCallback(...)");

                ArrayList selectedItems = this.selectedItems2;
                List sampleItems = Collections.emptyList();
                Intrinsics.checkNotNullExpressionValue(sampleItems, "getSampleItems(...)");
                Iterable sampleIterable = (Iterable) sampleItems;
                ArrayList converted = new ArrayList();
                Iterator iterator = sampleIterable.iterator();

                // The sample list is always empty, so this branch never runs.
                if (iterator.hasNext()) {
                    SelectListFragment.throwCastError(iterator.next());
                    throw null;
                }

                selectedItems.addAll(converted);
            }
        }
        // These snapshots take the values that mediaType and albumItem hold when onCreate
        // finishes.
        previousMediaType = mediaType;
        previousAlbumItem = albumItem;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        // 22 is the camera permission request; other codes are ignored.
        if (requestCode == 22) {
            FragmentActivity activity = this.getActivity();
            if (activity != null) {
                ArrayList rationalePermissions = new ArrayList();
                ArrayList deniedPermissions = new ArrayList();
                int length = grantResults.length;
                for (int index = 0; index < length; index++) {
                    // Each refused permission is sorted into one of two lists: those for which the
                    // system would still show a rationale, and those it would not.
                    if (grantResults[index] != 0) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[index])) {
                            rationalePermissions.add(permissions[index]);
                        } else {
                            deniedPermissions.add(permissions[index]);
                        }
                    }
                }
                // An empty grantResults array means the request was interrupted, so the camera is
                // not launched.
                if (deniedPermissions.size() > 0) {
                    // Denied without a rationale: explain why the camera permission is needed.
                    app.album.select.PickerLambdas confirmAction = new app.album.select.PickerLambdas(this, 1, activity);
                    ControlDialog dialog = new ControlDialog(activity, 0);
                    dialog.setContentText(R.string.permission_need_camera);
                    dialog.setCancelable(false);
                    dialog.callback = new app.callbacks.ItemWrapper(confirmAction, 3);
                    dialog.show();
                } else if (rationalePermissions.size() <= 0 && grantResults.length > 0) {
                    Pair pair = SelectListFragment.launchCamera(this);
                    if (pair != null) {
                        cameraFilePath = (String) pair.getFirst();
                        cameraUri = (Uri) pair.getSecond();
                    }
                }
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys are prefixed with the runtime class's simple name, for example
        // "SelectListFragmentkey-max-select-count", so onRestoreExtra reads them back only on the
        // same class.
        String prefix = this.getClass().getSimpleName();
        outState.putInt(prefix.concat("key-max-select-count"), this.maxSelectCount);
        outState.putBoolean(prefix.concat("key-contain-video-4K"), this.containsVideo4K);
        outState.putParcelable(prefix.concat("key-album-item"), this.albumItem);
        outState.putInt(prefix.concat("key-media-type"), this.mediaType);
        outState.putBoolean(prefix.concat("key-contain-camera-btn"), this.containsCameraButton);
        // multiSelect is not saved, so it falls back to its default after recreation.
        outState.putBoolean(prefix.concat("key-contain-sample"), this.containsSample);
        // The camera path and Uri are saved so that a capture result arriving after recreation
        // still finds its file and MediaStore row.
        outState.putString(prefix.concat("key-camera-file-path"), this.cameraFilePath);
        outState.putParcelable(prefix.concat("key-camera-uri"), this.cameraUri);
    }

    @Override
    public final void publishPosition(int position) {
        // Turns an adapter position into an index in mediaItems. The binary search requires
        // mediaItems to be sorted by MediaItem.COMPARATOR.
        ListItem mediaItem = (ListItem) this.getAdapter().getItemAt(position);
        if (mediaItem instanceof MediaItem) {
            position = Collections.binarySearch(mediaItems, mediaItem, MediaItem.COMPARATOR);
        }

        // binarySearch returns a negative number when the item is missing, for example -3, and
        // that falls back to 0, as does any position at or past the end of mediaItems. A non-media
        // row keeps its adapter position, with the same bounds check.
        int index = position < 0 || position >= mediaItems.size() ? 0 : position;

        // LiveData.setValue must be called on the main thread.
        GalleryLiveData.selectPosition.setValue(index);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registration makes onMemoryUpdatedEvent receive MemoryUpdatedEvent posts.
        EventRegistrar.register(this);
    }

    @Override
    public final void onRestoreExtra(Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(savedInstanceState, "savedInstanceState");
        String prefix = this.getClass().getSimpleName();
        // A missing key gives 0, false or null rather than the field defaults; for example,
        // maxSelectCount becomes 0, not 9.
        this.maxSelectCount = savedInstanceState.getInt(prefix.concat("key-max-select-count"));
        this.containsVideo4K = savedInstanceState.getBoolean(prefix.concat("key-contain-video-4K"));
        this.albumItem = (Album) savedInstanceState.getParcelable(prefix.concat("key-album-item"));
        this.mediaType = savedInstanceState.getInt(prefix.concat("key-media-type"));
        this.containsCameraButton = savedInstanceState.getBoolean(prefix.concat("key-contain-camera-btn"));
        this.containsSample = savedInstanceState.getBoolean(prefix.concat("key-contain-sample"));
        this.cameraFilePath = savedInstanceState.getString(prefix.concat("key-camera-file-path"));
        this.cameraUri = (Uri) savedInstanceState.getParcelable(prefix.concat("key-camera-uri"));
    }

    @Override
    public final void refreshData() {
        // True only on scoped storage when the media permission is missing.
        boolean checkPermission = StorageUtils.isScopedStorage() && !PlaybackHelper.hasMediaPermission(this.requireContext(), false);
        this.getViewModel().loadSamples(this.albumItem, mediaType, sortType, sortOrder, containsCameraButton, selectedItems2, filterOutGif, checkPermission);
    }

    @Override
    public final void notifySelectionChanged() {
        super.notifySelectionChanged();
        int firstVisible = 0;
        // For example, with rows 3 to 11 visible, notifyItemRangeChanged(3, 9) rebinds those nine
        // rows.
        if (this.layoutManager != null) {
            firstVisible = this.layoutManager.findFirstVisibleItemPosition();
        }

        int lastVisible = -1;
        if (this.layoutManager != null) {
            lastVisible = this.layoutManager.findLastVisibleItemPosition();
        }

        // Only the visible rows are rebound; with no layout manager the range is empty and nothing
        // is rebound.
        this.getAdapter().notifyItemRangeChanged(firstVisible, lastVisible - firstVisible + 1);
    }

    /**
     * True only when containsSample is set, mediaType is 2 and maxSelectCount is 1; every other
     * combination gives false.
     */
    public boolean isCameraAvailable() {
        boolean result = false;
        if (this.containsSample && this.mediaType == 2) {
            if (this.maxSelectCount == 1) {
                result = true;
            }
        }

        return result;
    }

    /**
     * Created on first getValue. Its store comes from ViewModelOwnerLambda kind 2, the activity's
     * ViewModelStore, and its factory from kind 3, the activity's default factory, so fragments of
     * one activity that use these producers share one SampleViewModel.
     */
    public final Lazy viewModel2 = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SampleViewModel.class), new ViewModelOwnerLambda(2, this), new FragmentViewModelFactory(this, 15), new ViewModelOwnerLambda(3, this));

    public boolean isSingleSelectMode() {
        return this.maxSelectCount == 1;
    }

    @Override
    public final HeaderView getOnScaleListener() {
        return null;
    }

    @Override
    public final boolean hasActivityCallback() {
        return false;
    }

    @Override
    public final void publishMediaItems(MediaItem mediaItem) {
        // The whole current mediaItems list is published to GalleryLiveData.selectItems.
        MutableLiveData selection = GalleryLiveData.selection;
        GalleryLiveData.selectItems.setValue(this.mediaItems);
    }

    @Override
    public final void onReleaseViews() {
    }

    /**
     * It starts as an empty immutable list, so publishPosition maps every media row to 0 until the
     * list is filled.
     */
    public List mediaItems = CollectionsKt.emptyList();

    /**
     * Passed to loadSamples as the already-picked items; onCreate adds the converted sample items
     * to it.
     */
    public final ArrayList selectedItems2 = new ArrayList();

    /** The view model the grid loads through; activity-scoped, so the picker's other parts share it. */
    public SampleViewModel getViewModel() {
        return (SampleViewModel) this.viewModel2.getValue();
    }

    /** The repository's lists changed (a new photo from the camera tile among them): reload the grid. */
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onMemoryUpdatedEvent(MemoryUpdatedEvent event) {
        // With no view there is nothing to show, and refreshData's requireContext would throw once
        // the fragment is detached.
        if (this.getView() != null) {
            refreshData();
        }
    }

    /**
     * The camera tile: makes the MediaStore row for the picture (as the home screen's camera does)
     * and starts the camera with it (request 23). Returns the picture's file path and Uri, or null
     * when no row could be made.
     */
    public static Pair launchCamera(SelectListFragment fragment) {
        Context context = fragment.requireContext();
        Uri uri = MakeTakePictureUri.insertPictureUri(context.getContentResolver());
        if (uri == null) {
            return null;
        }
        String path = null;
        // try-with-resources closes the cursor and skips the close when query returns null. If no
        // row or DATA value is found, the path stays null, so the returned Pair has a null path
        // and onActivityResult later ignores the capture.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        }
        // EXTRA_OUTPUT points the camera at the inserted row's Uri, so the picture is written
        // there.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri);
        fragment.startActivityForResult(intent, 23);
        return new Pair(path, uri);
    }

    /**
     * Always throws; the message names the value that could not be cast.
     */
    static void throwCastError(Object value) {
        throw new ClassCastException(value + " is not a MediaItem");
    }
}
