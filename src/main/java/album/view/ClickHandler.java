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

import androidx.activity.n_2;
import androidx.fragment.app.h0_2;
import androidx.fragment.app.u0_2;
import androidx.fragment.app.x0_2;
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
import app.util.ContextHost;

import com.fenvaro.photos.gallery.simple.widget.DetailBottomControlBar;
import com.fenvaro.photos.gallery.ui.activity.CleanMediaActivity;
import com.fenvaro.photos.gallery.widget.PhotosCleanView;
import com.fenvaro.pinview.ForgotPinActivity;
import com.fenvaro.pinview.fragment.InputLayout;

import common.DbQuery;

import contracts.ClickListener;

import cutout.children.CutoutChildrenFragment;

import gallery.album.list.BaseAlbumFragment;
import gallery.album.list.MoreAlbumFragment;
import gallery.photos.quickpic.album.R;

import listeners.BottomBarCallback;
import listeners.ItemActionListener;
import listeners.MediaClickListener;

import permission.ActivityHost;

import pinoptions.PinOptions;

import pinsettings.PinSettingsFragment;

import app.media.clean.CountResult;

import selection.SelectableViewHolder;

import work.PlaybackHelper;

import java.io.File;
import java.util.ArrayList;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function0;

// Routes a view click to the handler chosen by the type given at construction.
public final class ClickHandler implements View.OnClickListener {
    /**
     * Picks the branch in onClick. It must match the class of target: each branch casts target
     * without a check, so a wrong pairing throws ClassCastException on the click. Any value
     * outside 0 to 28 takes the default branch.
     */
    public final int type;
    public final Object target;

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
                // Only mode 0 opens the dialog. Any other mode ignores the click, and so does a
                // null context from J().
                switch (multiTypeListener.mode) {
                    case 0:
                        BaseAlbumFragment baseAlbumFragment = (BaseAlbumFragment)multiTypeListener.target;
                        Context context = baseAlbumFragment.J();
                        if (context != null) {
                            FragmentAction callback = new FragmentAction(context, 4, baseAlbumFragment);
                            // Require some free internal storage before offering to create an album.
                            File externalFilesDir = Environment.getDataDirectory();
                            StatFs statFs = new StatFs(externalFilesDir.getPath());
                            long blockSize  = (long)statFs.getBlockSize();
                            // Both factors are widened to long before multiplying, so large
                            // volumes cannot overflow int. Worked numbers: 4096-byte blocks times
                            // 10,000 free is 40,960,000; divided by 1020 and then 1024 that gives
                            // 39, so the dialog opens. With 4,000 free blocks the result is 15,
                            // and only the toast shows.
                            if (blockSize * (long)statFs.getAvailableBlocks() / 1020 / 1024 < 20) {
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
                AlbumItemViewHolder albumItemViewHolder = (AlbumItemViewHolder)this.target;
                int mPosition = albumItemViewHolder.d();
                MultiTypeListener multiTypeListener2 = (MultiTypeListener)albumItemViewHolder.callback;
                multiTypeListener2.onItemClick(view, mPosition);
                return;

            case 2:
                // Types 2, 3, 5, 7, 17, 18, 20, 22 and 23 turn the click into a back press on the
                // host. When H() returns null the click is dropped.
                final n_2 moreAlbumHost = ((MoreAlbumFragment)this.target).H();
                if (moreAlbumHost != null) {
                    moreAlbumHost.onBackPressed();
                }
                return;
            case  3:
                final n_2 albumChildHost = ((AlbumChildFragment)this.target).H();
                if (albumChildHost != null) {
                    albumChildHost.onBackPressed();
                }
                return;

            case 4:
                ((AddLabelDialogFragment)this.target).E0(false, false);
                return;
            case 5:
                final n_2 timeLocationHost = ((TimeLocationMoreFragment)this.target).H();
                if (timeLocationHost != null) {
                    timeLocationHost.onBackPressed();
                }
                return;
            case 6:
                // Types 6 and 19 finish the host activity rather than pressing back, so the whole
                // activity closes. Nothing happens when H() is null.
                final Activity cutoutActivity = ((CutoutChildrenFragment)this.target).H();
                if (cutoutActivity != null) {
                    cutoutActivity.finish();
                }
                return;
            case 7:
                final n_2 cutoutDetailHost = ((CutoutDetailFragment)this.target).H();
                if (cutoutDetailHost != null) {
                    cutoutDetailHost.onBackPressed();
                }
                return;
            case 8:
                final Context context2 = ((BaseMediaFragment)this.target).J();
                // heightPixels stays 0 when the context, resources or metrics are missing. In that
                // case any positive offset passes the check below, and g1 gets offset 0.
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
                    visiblePosition = layoutManager.N0();
                }
                else {
                    visiblePosition = 0;
                }
                final GridLayoutManager layoutManager2 = ((BaseMediaFragment)this.target).layoutManager;
                // The jump applies only when the position from N0() is more than ten times F (for
                // example past 40 when F is 4) and the scrolled distance exceeds two screen
                // heights. On a 2000-pixel display that limit is 4000, and g1 then gets position 0
                // with offset -4000.
                if (visiblePosition > ((layoutManager2 != null) ? layoutManager2.F : 0) * 10) {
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
                            layoutManager3.g1(0, -heightPixels * 2);
                        }
                    }
                }
                final RecyclerView recyclerView2 = ((BaseMediaFragment)this.target).recyclerView;
                if (recyclerView2 != null) {
                    // z0(0) runs on every click, after the optional jump.
                    recyclerView2.z0(0);
                }
                return;
            case 9:
                MediaViewHolder mediaViewHolder = (MediaViewHolder)target;
                if (view != null) {
                    ImageView imageView = mediaViewHolder.imageView;
                    MediaClickListener listener = mediaViewHolder.holdListener;
                    int id = view.getId();
                    // Clicks on the image or the zoom icon are ignored until imageLoaded is set;
                    // any other view id does nothing.
                    if (id == R.id.iv_image) {
                        if (mediaViewHolder.imageLoaded) {
                            int nPosition = mediaViewHolder.d();
                            // The holder's listener must be a GalleryListDelegate; any other type
                            // throws ClassCastException here.
                            GalleryListDelegate galleryListDelegate = (GalleryListDelegate)listener;
                            galleryListDelegate.onItemClick(imageView, nPosition);
                        }
                    }
                    else if (id == R.id.cgallery_zoom_icon && mediaViewHolder.imageLoaded) {
                        int nPosition = mediaViewHolder.d();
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
                AddMoreViewHolder addMoreViewHolder = (AddMoreViewHolder)target;
                ItemActionListener itemActionListener = (ItemActionListener)addMoreViewHolder.data;
                if (itemActionListener != null) {
                    GalleryListDelegate galleryListDelegate2 = (GalleryListDelegate)itemActionListener;
                    // Mode 0 ignores the click. Any other mode treats the host as a
                    // SelectListFragment.
                    switch (galleryListDelegate2.mode) {
                        case 0:
                            break;
                        default:
                            SelectListFragment selectListFragment = (SelectListFragment)galleryListDelegate2.host;
                            Context context3 = selectListFragment.J();
                            if (context3 != null) {
                                CameraUriRestoreLambda cameraUriRestoreLambda = new CameraUriRestoreLambda(selectListFragment, 1);
                                String[] array = { "android.permission.CAMERA" };
                                ArrayList list;
                                byte needsRequest;
                                String permission;
                                String[] permissions;
                                u0_2 launchedInfo;
                                list = new ArrayList<String>();
                                permission = array[0];
                                // A non-zero result puts CAMERA in the list. An empty list means
                                // the lambda's b() runs at once and no request is made.
                                if (c0.k_2.a(context3, permission) != 0) {
                                    list.add(permission);
                                }
                                if (list.size() == 0) {
                                    cameraUriRestoreLambda.b();
                                }
                                // needsRequest is set exactly when the list is non-empty, so the
                                // immediate call above and the request below never both happen.
                                needsRequest = 0;
                                if (list.size() != 0) {
                                    needsRequest = 1;
                                }
                                if (needsRequest != 0) {
                                    // Fragment permission request with request code 22.
                                    permissions = SelectListFragment.CAMERA_PERMISSIONS;
                                    // A fragment with no T throws IllegalStateException here, so
                                    // the click fails instead of skipping the request.
                                    if (selectListFragment.T == null) {
                                        throw new IllegalStateException("Fragment " + selectListFragment + " not attached to Activity");
                                    }
                                    x0_2 fragmentManager = selectListFragment.M();
                                    if (fragmentManager.B != null) {
                                        launchedInfo = new u0_2(selectListFragment.F, 22);
                                        // The u0_2 record with code 22 is queued on C before B.a
                                        // starts the request, so it is already in place when the
                                        // request is handled.
                                        fragmentManager.C.addLast(launchedInfo);
                                        fragmentManager.B.a(permissions, null);
                                        break;
                                    }
                                    // When B is null nothing is requested; t.getClass() only
                                    // throws if t is null.
                                    fragmentManager.t.getClass();
                                }
                            }
                            break;
                    }
                }
                return;
            case 13:
                SelectableViewHolder selectableViewHolder = (SelectableViewHolder)target;
                ItemActionListener itemActionListener2 = selectableViewHolder.listener;
                if (itemActionListener2 != null) {
                    int position = selectableViewHolder.d();
                    GalleryListDelegate galleryListDelegate3 = (GalleryListDelegate)itemActionListener2;
                    // Mode 0 ignores the click. Other modes pass the holder's position to
                    // handleItemClick on the SelectListFragment's adapter.
                    switch (galleryListDelegate3.mode) {
                        case 0:
                            break;
                        default:
                            BaseMediaFragment selectListFragment2 = (SelectListFragment)galleryListDelegate3.host;
                            selectListFragment2.getAdapter().handleItemClick(position);
                            break;
                    }
                }
                return;
            case 14:
                DetailBottomControlBar detailBottomControlBar = (DetailBottomControlBar)target;
                if (view != null) {
                    // num stays null for a null view, so no button matches. Each button fires only
                    // when mCallback is set, and only the more button receives the view.
                    num = view.getId();
                }
                else {
                    num = null;
                }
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
                // When shouldOpenSettings is true, the app details screen starts with request code
                // 2 and fromSettings is set only on that path. Otherwise requestPermission(true)
                // runs.
                if (PlaybackHelper.shouldOpenSettings((ActivityHost)this.target)) {
                    final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", ((ActivityHost)this.target).getPackageName(), (String)null));
                    ((ActivityHost)this.target).startActivityForResult(intent, 2);
                    ((ActivityHost)this.target).fromSettings = true;
                }
                else {
                    ((ActivityHost)this.target).requestPermission(true);
                }
                return;
            case 17:
                final n_2 settingsHost = ((SettingsFragment)this.target).H();
                if (settingsHost != null) {
                    settingsHost.onBackPressed();
                }
                return;
            case 18:
                final n_2 cleanMediaHost = ((CleanMediaFragment)this.target).H();
                if (cleanMediaHost != null) {
                    cleanMediaHost.onBackPressed();
                }
                return;
            case 19:
                final Activity cleanActivity = ((CleanFragment)this.target).H();
                if (cleanActivity != null) {
                    cleanActivity.finish();
                }
                return;
            case 20:
                final n_2 moreEventHost = ((MoreEventFragment)this.target).H();
                if (moreEventHost != null) {
                    moreEventHost.onBackPressed();
                }
                return;
            case 21:
                MultiTypeListener multiTypeListener3 = (MultiTypeListener)((TimeAdapter)this.target).timeAdapterCallback;
                switch (multiTypeListener3.mode) {
                    case 0:
                        break;
                    default:
                        // Mode 0 ignores the click. The more-events fragment is added, and
                        // showMore set, only when the host activity is a ContextHost; a null host
                        // or any other type leaves showMore unchanged.
                        TimeFragment timeFragment = (TimeFragment)multiTypeListener3.target;
                        h0_2 timeActivity = timeFragment.H();
                        if (timeActivity != null && timeActivity instanceof ContextHost) {
                            DbQuery.addFragment((ContextHost)timeActivity, new MoreEventFragment(), R.id.child_fragment_container, Reflection.getOrCreateKotlinClass(MoreEventFragment.class).getSimpleName(), 24);
                            timeFragment.showMore = true;
                        }
                        break;
                }
                return;
            case 22:
                final n_2 timeDetailHost = ((TimeDetailFragment)this.target).H();
                if (timeDetailHost != null) {
                    timeDetailHost.onBackPressed();
                }
                return;
            case 23:
                final n_2 zalvoLiaHost = ((ZalvoLiaFragment)this.target).H();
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
                    // The CountResult is posted before the item check, so it is sent even when
                    // cleanData is null and no activity starts.
                    CountResult countResult = new CountResult(null, null, 15);
                    cleanFragment.getViewModel().countLiveData.j(countResult);
                    if (mItem != null) {
                        Context context4 = cleanFragment.J();
                        if (context4 != null) {
                            Intent intent2 = new Intent(context4, CleanMediaActivity.class);
                            // The item travels as its itemId under the key key-clean-item; reading
                            // it back needs that same key string.
                            intent2.putExtra("key-clean-item", mItem.itemId);
                            context4.startActivity(intent2);
                        }
                    }
                }
                return;
            case 25:
                ((ForgotPinActivity)target).finish();
                return;
            case 26:
                ((InputLayout)target).pinInput.setText((CharSequence)"");
                return;
            case 27:
                final PinSettingsFragment pinSettingsFragment = (PinSettingsFragment)this.target;
                // The keyboard is hidden before either exit path is taken.
                pinSettingsFragment.hideKeyboard();
                final Activity pinActivity = pinSettingsFragment.H();
                final PinOptions pinOptions = pinSettingsFragment.options;
                // A standalone PinOptions finishes the activity. Otherwise, including when options
                // is null, G().R() runs only if the activity is a ContextHost.
                if (pinOptions != null && pinOptions.isStandalone()) {
                    if (pinActivity != null) {
                        pinActivity.finish();
                    }
                }
                else if (pinActivity instanceof ContextHost) {
                    ((ContextHost)pinActivity).G().R();
                }
                return;
            case 28:
                // This check only guards a null target; a non-null object of another type still
                // throws on the cast.
                if (((ExtendedListener)this.target) != null) {
                    ((ExtendedListener)this.target).start();
                }
                return;
            default:
                // Reached for every type below 0 or above 28, so target must then be a
                // StateListener.
                if (((StateListener)this.target) != null) {
                    ((StateListener)this.target).stop();
                }
                return;
        }
    }
}
