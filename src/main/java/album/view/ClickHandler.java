/*
 * Runs many unrelated click actions through one View.OnClickListener. The int type chosen at
 * construction selects a branch of onClick, and that branch casts target to the one class it
 * expects. Type and target must therefore be paired correctly: a mismatch throws
 * ClassCastException at click time, not at construction. Most branches either close the current
 * screen through the host activity, doing nothing when the fragment is detached, or forward the
 * click to a callback stored on the target. Any type outside 0 to 28 falls through to the default
 * branch, which stops a StateListener.
 */
package album.view;

import actions.FragmentAction;

import album.fragment.AlbumChildFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MoreEventFragment;
import app.adapter.MultiTypeListener;
import app.adapter.TimeAdapter;
import app.adapter.TimeFragment;
import app.album.select.CameraUriRestoreLambda;
import app.album.select.SelectListFragment;
import app.callback.ExtendedListener;
import app.callback.StateListener;
import app.callbacks.NameCallback;
import app.clean.CleanFragment;
import app.clean.CleanMediaFragment;
import app.clean.FragmentWrapper;
import app.decoration.BaseMediaFragment;
import app.decoration.GalleryListDelegate;
import app.detail2.CutoutDetailFragment;
import app.detail3.AddLabelDialogFragment;
import app.dialog.InputDialog;
import app.holder.MediaViewHolder;
import app.media.clean.CleanItem;
import app.mediaselect.MediaSelectAdapter;
import app.mediaselect.SelectWithTimeAdapter;
import app.photos.ui.AddMoreViewHolder;
import app.settings.SettingsFragment;
import app.timedetail.TimeDetailFragment;
import app.zalvolia.ZalvoLiaFragment;
import app.timelocation.TimeLocationMoreFragment;
import androidx.appcompat.app.AppCompatActivity;

import com.fenvaro.photos.gallery.simple.widget.DetailBottomControlBar;
import com.fenvaro.photos.gallery.ui.activity.CleanMediaActivity;
import com.fenvaro.photos.gallery.widget.PhotosCleanView;
import com.fenvaro.pinview.ForgotPinActivity;
import com.fenvaro.pinview.fragment.InputLayout;

import helpers.DbQuery;

import contracts.ClickListener;

import cutout.children.CutoutChildrenFragment;

import gallery.album.list.BaseAlbumFragment;
import gallery.album.list.MoreAlbumFragment;
import gallery.photos.quickpic.album.R;

import callback.BottomBarCallback;
import app.listener.HolderListener;

import app.host.ActivityHost;

import pinoptions.PinOptions;

import pinsettings.PinSettingsFragment;

import app.media.clean.CountResult;


import work.PlaybackHelper;

import java.io.File;
import java.util.ArrayList;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function0;

// Routes a view click to the handler chosen by the type given at construction.
public final class ClickHandler implements View.OnClickListener {
    /**
     * Fixed per instance. Values 0 to 28 have their own branches, and every other value, negative
     * ones included, reaches default.
     */
    public final int type;
    /**
     * Its runtime class must match the class that the branch for type casts it to; nothing checks
     * this before a click.
     */
    public final Object target;

    /**
     * Nothing is validated here, so a wrong type/target pairing shows up only on the first click.
     */
    public ClickHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Integer num;
        switch (this.type) {
            case 0:
                CreateAlbumViewHolder createAlbumViewHolder = (CreateAlbumViewHolder)target;
                MultiTypeListener multiTypeListener = (MultiTypeListener)createAlbumViewHolder.albumCallback;
                // Only callback kind 0 starts the create-album flow; every other kind ignores the
                // click.
                switch (multiTypeListener.kind) {
                    case 0:
                        BaseAlbumFragment baseAlbumFragment = (BaseAlbumFragment)multiTypeListener.target;
                        Context context = baseAlbumFragment.getContext();
                        // A fragment that is not attached has no context, and the click is
                        // dropped.
                        if (context != null) {
                            // The action is built before the storage check. When the dialog opens,
                            // its listener is a NameCallback wrapping this action.
                            FragmentAction callback = new FragmentAction(context, 4, baseAlbumFragment);
                            // Require some free internal storage before offering to create an album.
                            File externalFilesDir = Environment.getDataDirectory();
                            StatFs statFs = new StatFs(externalFilesDir.getPath());
                            long blockSize  = (long)statFs.getBlockSize();
                            // Both factors are widened to long before multiplying, so large
                            // volumes cannot overflow int. Worked numbers: 4096-byte blocks times
                            // 10,000 free is 40,960,000 bytes, that is 39 MB, so the dialog opens.
                            // With 4,000 free blocks it is 15 MB, and only the toast shows.
                            if (blockSize * (long)statFs.getAvailableBlocks() / 1024 / 1024 < 20) {
                                // A toast duration of 0 is Toast.LENGTH_SHORT.
                                Toast.makeText(context, R.string.fenvaro_low_internal_storage, 0).show();
                            }
                            else {
                                InputDialog inputDialog = new InputDialog(context);
                                inputDialog.setTitle(R.string.cgallery_create_album);
                                inputDialog.inputView.setHint(R.string.other_project_music_eq_lbl_alert_input_album_name);
                                inputDialog.listener = new NameCallback(callback);
                                inputDialog.show();
                            }
                        }
                        break;
                    default:
                        break;
                }
                return;
            case 1:
                // getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder
                // has no bound position, and that value is forwarded as is.
                AlbumViewHolder2 albumItemViewHolder = (AlbumViewHolder2)this.target;
                int mPosition = albumItemViewHolder.getBindingAdapterPosition();
                MultiTypeListener multiTypeListener2 = (MultiTypeListener)albumItemViewHolder.callback;
                multiTypeListener2.onItemClick(view, mPosition);
                return;

            case 2:
                // Types 2, 3, 5, 7, 17, 18, 20, 22 and 23 all work the same way: the fragment's
                // activity gets onBackPressed. A detached fragment has a null activity, which
                // makes the click do nothing.
                final ComponentActivity moreAlbumHost = ((MoreAlbumFragment)this.target).getActivity();
                if (moreAlbumHost != null) {
                    moreAlbumHost.onBackPressed();
                }
                return;
            case  3:
                final ComponentActivity albumChildHost = ((AlbumChildFragment)this.target).getActivity();
                if (albumChildHost != null) {
                    albumChildHost.onBackPressed();
                }
                return;

            // Type 4 dismisses the label dialog and type 15 cancels an InputDialog; neither reads
            // the clicked view.
            case 4:
                ((AddLabelDialogFragment)this.target).dismiss();
                return;
            case 5:
                final ComponentActivity timeLocationHost = ((TimeLocationMoreFragment)this.target).getActivity();
                if (timeLocationHost != null) {
                    timeLocationHost.onBackPressed();
                }
                return;
            case 6:
                // Types 6 and 19 finish the host activity directly instead of going through back
                // handling.
                final Activity cutoutActivity = ((CutoutChildrenFragment)this.target).getActivity();
                if (cutoutActivity != null) {
                    cutoutActivity.finish();
                }
                return;
            case 7:
                final ComponentActivity cutoutDetailHost = ((CutoutDetailFragment)this.target).getActivity();
                if (cutoutDetailHost != null) {
                    cutoutDetailHost.onBackPressed();
                }
                return;
            case 8:
                final Context context2 = ((BaseMediaFragment)this.target).getContext();
                // Stays 0 without a context. Then any positive scroll offset passes the second
                // test below, and the jump lands exactly on item 0.
                int heightPixels = 0;
                if (context2 != null) {
                    final Resources resources = context2.getResources();
                    if (resources != null) {
                        final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                        if (displayMetrics != null) {
                            heightPixels = displayMetrics.heightPixels;
                        }
                    }
                }
                // When far down the list, jump closer first so the smooth scroll to the top stays short.
                final LinearLayoutManager layoutManager = ((BaseMediaFragment)this.target).layoutManager;
                int visiblePosition;
                if (layoutManager != null) {
                    visiblePosition = layoutManager.findFirstVisibleItemPosition();
                }
                else {
                    // Both reads use the same layoutManager field. A missing manager gives
                    // position 0 and a limit of 0, and 0 > 0 is false, so no jump happens.
                    visiblePosition = 0;
                }
                final GridLayoutManager layoutManager2 = ((BaseMediaFragment)this.target).layoutManager;
                // Worked numbers: with 4 spans the limit is 40 items. Say the first visible item
                // is 100, the screen is 2,000 px tall and the offset is 5,000 px. Since 100 > 40
                // and 5,000 > 4,000, the list jumps so that item 0 sits 4,000 px above the top,
                // leaving two screens for the smooth scroll. If the first visible item is 30, the
                // jump is skipped and the list only smooth-scrolls.
                if (visiblePosition > ((layoutManager2 != null) ? layoutManager2.getSpanCount() : 0) * 10) {
                    final RecyclerView recyclerView = ((BaseMediaFragment)this.target).recyclerView;
                    int computeVerticalScrollOffset;
                    if (recyclerView != null) {
                        computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
                    }
                    else {
                        computeVerticalScrollOffset = 0;
                    }
                    if (computeVerticalScrollOffset > heightPixels * 2) {
                        final LinearLayoutManager layoutManager3 = ((BaseMediaFragment)this.target).layoutManager;
                        if (layoutManager3 != null) {
                            layoutManager3.scrollToPositionWithOffset(0, -heightPixels * 2);
                        }
                    }
                }
                final RecyclerView recyclerView2 = ((BaseMediaFragment)this.target).recyclerView;
                if (recyclerView2 != null) {
                    // The smooth scroll runs whenever the RecyclerView exists, whether or not the
                    // jump happened.
                    recyclerView2.smoothScrollToPosition(0);
                }
                return;
            case 9:
                MediaViewHolder mediaViewHolder = (MediaViewHolder)target;
                if (view != null) {
                    ImageView imageView = mediaViewHolder.imageView;
                    HolderListener listener = mediaViewHolder.holdListener;
                    // The clicked view's id chooses the action. Any id other than the image and
                    // the zoom icon is ignored, and so is a null view.
                    int id = view.getId();
                    if (id == R.id.iv_image) {
                        // Clicks that arrive before the image has loaded are ignored for both ids.
                        if (mediaViewHolder.imageLoaded) {
                            int nPosition = mediaViewHolder.getBindingAdapterPosition();
                            GalleryListDelegate galleryListDelegate = (GalleryListDelegate)listener;
                            // Both delegate calls pass the holder's imageView, not the clicked
                            // view, together with the adapter position.
                            galleryListDelegate.onItemClick(imageView, nPosition);
                        }
                    }
                    else if (id == R.id.cgallery_zoom_icon && mediaViewHolder.imageLoaded) {
                        int nPosition = mediaViewHolder.getBindingAdapterPosition();
                        GalleryListDelegate galleryListDelegate = (GalleryListDelegate)listener;
                        galleryListDelegate.onThumbnailClick(imageView, nPosition);
                    }
                }
                return;
            case 10:
                MediaSelectAdapter mediaSelectAdapter = (MediaSelectAdapter)target;
                // Types 10 and 11 call invoke() on the adapter's owner only when one is set.
                Function0 owner = mediaSelectAdapter.owner;
                if (owner != null) {
                    owner.invoke();
                }
                return;
            case 11:
                SelectWithTimeAdapter selectWithTimeAdapter = (SelectWithTimeAdapter)target;
                Function0 timeOwner = selectWithTimeAdapter.owner;
                if (timeOwner != null) {
                    timeOwner.invoke();
                }
                return;
            case 12:
                // When the owner is set, it must be a GalleryListDelegate. Its mode 0 ignores the
                // add-more click; any other mode treats its fragment as a SelectListFragment and
                // runs the camera permission check.
                AddMoreViewHolder addMoreViewHolder = (AddMoreViewHolder)target;
                HolderListener itemActionListener = (HolderListener)addMoreViewHolder.owner;
                if (itemActionListener != null) {
                    GalleryListDelegate galleryListDelegate2 = (GalleryListDelegate)itemActionListener;
                    switch (galleryListDelegate2.mode) {
                        case 0:
                            break;
                        default:
                            SelectListFragment selectListFragment = (SelectListFragment)galleryListDelegate2.fragment;
                            Context context3 = selectListFragment.getContext();
                            if (context3 != null) {
                                CameraUriRestoreLambda cameraUriRestoreLambda = new CameraUriRestoreLambda(selectListFragment, 1);
                                String[] array = { "android.permission.CAMERA" };
                                ArrayList list;
                                byte needsRequest;
                                String permission;
                                String[] permissions;
                                list = new ArrayList<String>();
                                permission = array[0];
                                // checkSelfPermission returns 0
                                // (PackageManager.PERMISSION_GRANTED) when the permission is held,
                                // so CAMERA is added to the list only when it is missing.
                                if (ContextCompat.checkSelfPermission(context3, permission) != 0) {
                                    list.add(permission);
                                }
                                // Only one permission is checked, so the list holds zero or one
                                // entry and exactly one path runs. A held permission runs the
                                // lambda at once; a missing one triggers the request below.
                                if (list.size() == 0) {
                                    cameraUriRestoreLambda.invoke();
                                }
                                needsRequest = 0;
                                if (list.size() != 0) {
                                    needsRequest = 1;
                                }
                                if (needsRequest != 0) {
                                    // Fragment permission request with request code 22.
                                    permissions = SelectListFragment.CAMERA_PERMISSIONS;
                                    // The request passes the fragment's CAMERA_PERMISSIONS array,
                                    // not the local array checked above.
                                    selectListFragment.requestPermissions(permissions, 22);
                                }
                            }
                            break;
                    }
                }
                return;
            case 13:
                MediaViewHolder selectableViewHolder = (MediaViewHolder)target;
                HolderListener itemActionListener2 = selectableViewHolder.holdListener;
                if (itemActionListener2 != null) {
                    // The position is read before the mode check, but it reaches the adapter's
                    // handleItemClick only when the mode is not 0.
                    int position = selectableViewHolder.getBindingAdapterPosition();
                    GalleryListDelegate galleryListDelegate3 = (GalleryListDelegate)itemActionListener2;
                    switch (galleryListDelegate3.mode) {
                        case 0:
                            break;
                        default:
                            // The delegate's fragment must be a SelectListFragment; any other
                            // class throws ClassCastException here.
                            BaseMediaFragment selectListFragment2 = (SelectListFragment)galleryListDelegate3.fragment;
                            selectListFragment2.getAdapter().handleItemClick(position);
                            break;
                    }
                }
                return;
            case 14:
                DetailBottomControlBar detailBottomControlBar = (DetailBottomControlBar)target;
                if (view != null) {
                    // The id is boxed so that a null view maps to null and matches no branch.
                    num = view.getId();
                }
                else {
                    num = null;
                }
                // Each known id calls one callback method. An unknown id, a null view or a null
                // mCallback does nothing. Only the more button passes the clicked view on.
                if (num != null && num == R.id.bottom_control_share) {
                    BottomBarCallback bottomBarCallback = detailBottomControlBar.mCallback;
                    if (bottomBarCallback != null) {
                        bottomBarCallback.onShareClick();
                    }
                }
                else if (num != null && num == R.id.bottom_control_edit) {
                    BottomBarCallback callback = detailBottomControlBar.mCallback;
                    if (callback != null) {
                        callback.onEditClick();
                    }
                }
                else if (num != null && num == R.id.bottom_control_delete) {
                    BottomBarCallback bottomBarCallback2 = detailBottomControlBar.mCallback;
                    if (bottomBarCallback2 != null) {
                        bottomBarCallback2.onDeleteClick();
                    }
                }
                else if (num != null && num == R.id.bottom_control_more) {
                    BottomBarCallback callback = detailBottomControlBar.mCallback;
                    if (callback != null) {
                        callback.onMoreClick(view);
                    }
                }
                return;
            case 15:
                ((InputDialog)this.target).cancel();
                return;
            case 16:
                // PlaybackHelper.shouldOpenSettings decides between two paths: open the system app
                // details screen for this package, or have the host request the permission
                // directly with true.
                if (PlaybackHelper.shouldOpenSettings((ActivityHost)this.target)) {
                    final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // Uri.fromParts builds a package:<name> URI, the form that
                    // APPLICATION_DETAILS_SETTINGS uses to pick the app. The screen is started for
                    // result with request code 2, and the host's fromSettings is then set to true.
                    intent.setData(Uri.fromParts("package", ((ActivityHost)this.target).getPackageName(), (String)null));
                    ((ActivityHost)this.target).startActivityForResult(intent, 2);
                    ((ActivityHost)this.target).fromSettings = true;
                }
                else {
                    ((ActivityHost)this.target).requestPermission(true);
                }
                return;
            case 17:
                final ComponentActivity settingsHost = ((SettingsFragment)this.target).getActivity();
                if (settingsHost != null) {
                    settingsHost.onBackPressed();
                }
                return;
            case 18:
                final ComponentActivity cleanMediaHost = ((CleanMediaFragment)this.target).getActivity();
                if (cleanMediaHost != null) {
                    cleanMediaHost.onBackPressed();
                }
                return;
            case 19:
                final Activity cleanActivity = ((CleanFragment)this.target).getActivity();
                if (cleanActivity != null) {
                    cleanActivity.finish();
                }
                return;
            case 20:
                final ComponentActivity moreEventHost = ((MoreEventFragment)this.target).getActivity();
                if (moreEventHost != null) {
                    moreEventHost.onBackPressed();
                }
                return;
            case 21:
                // The adapter's callback must be a MultiTypeListener. For a kind other than 0, its
                // target must be a TimeFragment.
                MultiTypeListener multiTypeListener3 = (MultiTypeListener)((TimeAdapter)this.target).timeAdapterCallback;
                switch (multiTypeListener3.kind) {
                    case 0:
                        break;
                    default:
                        // Mode 0 ignores the click. The more-events fragment is added, and
                        // showMore set, only when the host activity is a AppCompatActivity; a null host
                        // or any other type leaves showMore unchanged.
                        TimeFragment timeFragment = (TimeFragment)multiTypeListener3.target;
                        FragmentActivity timeActivity = timeFragment.getActivity();
                        if (timeActivity != null && timeActivity instanceof AppCompatActivity) {
                            // The fragment is placed in R.id.child_fragment_container and tagged
                            // with the Kotlin simple name "MoreEventFragment"; 24 is passed as
                            // DbQuery.addFragment's last argument.
                            DbQuery.addFragment((AppCompatActivity)timeActivity, new MoreEventFragment(), R.id.child_fragment_container, Reflection.getOrCreateKotlinClass(MoreEventFragment.class).getSimpleName(), 24);
                            timeFragment.showMore = true;
                        }
                        break;
                }
                return;
            case 22:
                final ComponentActivity timeDetailHost = ((TimeDetailFragment)this.target).getActivity();
                if (timeDetailHost != null) {
                    timeDetailHost.onBackPressed();
                }
                return;
            case 23:
                final ComponentActivity zalvoLiaHost = ((ZalvoLiaFragment)this.target).getActivity();
                if (zalvoLiaHost != null) {
                    zalvoLiaHost.onBackPressed();
                }
                return;
            case 24:
                PhotosCleanView photosCleanView = (PhotosCleanView)target;
                ClickListener mListener = photosCleanView.listener;
                if (mListener != null) {
                    CleanItem mItem = photosCleanView.cleanData;
                    FragmentWrapper fragmentWrapper = (FragmentWrapper)mListener;
                    CleanFragment cleanFragment = fragmentWrapper.fragment;
                    // When the view has a listener, every click sets the view model's errorState
                    // to a new CountResult, even when cleanData is null and no screen opens.
                    CountResult countResult = new CountResult(null, null, 15);
                    cleanFragment.getViewModel().errorState.setValue(countResult);
                    if (mItem != null) {
                        Context context4 = cleanFragment.getContext();
                        if (context4 != null) {
                            Intent intent2 = new Intent(context4, CleanMediaActivity.class);
                            // CleanMediaActivity receives only the item's itemId, under the key
                            // "key-clean-item". A null context skips the launch.
                            intent2.putExtra("key-clean-item", mItem.itemId);
                            context4.startActivity(intent2);
                        }
                    }
                }
                return;
            // Here target is the activity itself, so it is finished directly.
            case 25:
                ((ForgotPinActivity)target).finish();
                return;
            case 26:
                ((InputLayout)target).pinInput.setText((CharSequence)"");
                return;
            case 27:
                final PinSettingsFragment pinSettingsFragment = (PinSettingsFragment)this.target;
                // The keyboard is hidden before either exit path runs.
                pinSettingsFragment.hideKeyboard();
                final Activity pinActivity = pinSettingsFragment.getActivity();
                final PinOptions pinOptions = pinSettingsFragment.options;
                // A standalone PinOptions finishes the activity. Otherwise, including when options
                // is null, G().R() runs only if the activity is a AppCompatActivity.
                if (pinOptions != null && pinOptions.isStandalone()) {
                    if (pinActivity != null) {
                        pinActivity.finish();
                    }
                }
                else if (pinActivity instanceof AppCompatActivity) {
                    ((AppCompatActivity)pinActivity).getSupportFragmentManager().popBackStack();
                }
                return;
            case 28:
                // target is final, so a target passed as null at construction turns type 28 and
                // the default branch into no-ops.
                if (((ExtendedListener)this.target) != null) {
                    ((ExtendedListener)this.target).start();
                }
                return;
            default:
                // Every type without its own branch, negative values included, ends here and
                // expects a StateListener.
                if (((StateListener)this.target) != null) {
                    ((StateListener)this.target).stop();
                }
                return;
        }
    }
}
