/*
 * Routes many unrelated callbacks through one class: each instance holds an integer kind and a
 * target object, and each interface method casts the target to the type its behaviour needs. The
 * behaviours are camera capture results and the remove-ads row, forwarding player events to Media3
 * listeners, filtering decoders, tracking scrolls on a time scroll view, turning window insets
 * into bottom margins, converting FLAC time to a sample index, and menu actions for several
 * fragments. Some methods branch on kind, while onScrollChange, matchesFilter and
 * timeUsToTargetTime ignore it. The two final fields are the only state, so whoever builds an
 * instance must pair each kind with a target of the matching type, or the cast throws
 * ClassCastException.
 */
package app.app.lifecycle;

import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.BaseBundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelKt;
import app.progress.AddToPrivateAction;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player.Listener;
import androidx.media3.common.Format;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;
import androidx.media3.extractor.FlacStreamMetadata;

import com.fenvaro.photos.gallery.data.ex.actions.ActionTakePicture;
import com.fenvaro.photos.gallery.simple.widget.FitSystemWindowLinearLayout;
import com.fenvaro.photos.gallery.simple.widget.SelectDetailFitSystemLayout;
import com.fenvaro.photos.gallery.widget.TimeScrollView;

import gallery.photos.quickpic.album.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.util.MediaActions;
import album.ui.AlbumFragment;
import album.ui.AlbumListFragment;
import album.ui.AlbumScrollCallback;
import takepicture.TakePictureResult;
import dialogs.CoroutineLauncher;
import app.detail2.CutoutDetailFragment;
import app.detail2.FragmentRef;
import app.dialog.AppHelper;
import app.dialog.MediaDetailDialog;
import app.ads.loader.FileOperationsViewModel;
import app.ads.loader.ShowAdCoroutine;
import app.home.ActionLambda;
import app.home.HomeFragment;
import app.media.clean.MediaItem;
import app.decoration.MediaFragmentListener;
import app.progress.BaseControlMediaFragment;
import settings.SettingsFragment;
import app.camera.detail.CameraSimpleDetailFragment;
import privacy.PrivateAccess;
import gallery.album.list.RenameCallback;
import app.media.query.MediaRepository;
import app.media.query.UriQuery;
import scroll.ScrollListener;
import app.search.SearchFragment;
import settings.SettingsContainerFragment;
import app.ui.player.VideoDetailFragment;
import app.browse.ScrollIdleCheck;
import app.browse.SortDialog;

public final class CallbackDispatcher implements ListenerSet.Event, Toolbar.OnMenuItemClickListener, ActivityResultCallback, OnApplyWindowInsetsListener, NestedScrollView.OnScrollChangeListener, PopupMenu.OnMenuItemClickListener {
    /**
     * Chooses which branch a method runs; it is only read in onActivityResult, invoke,
     * onApplyWindowInsets and onMenuItemClick.
     */
    public final int kind;
    /**
     * The object acted on, such as a fragment, layout, Format, FlacStreamMetadata or player
     * payload; each branch casts it without checking its type.
     */
    public final Object target;

    /**
     * The kind and target are fixed for the instance's lifetime, so one instance serves exactly
     * one behaviour per method.
     */
    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * For kind 24 the target is the settings fragment and the result object is ignored; for every
     * other kind the target is an ActionTakePicture and the result must be a TakePictureResult.
     */
    @Override
    public final void onActivityResult(Object obj) {
        if (this.kind == 24) {
            // The ads were removed with coins (the settings screen's remove-ads row): the row goes.
            ((app.settings.SettingsFragment) this.target).mRemoveAdLayout.setVisibility(View.GONE);
            return;
        }
        // A null target makes checkNotNullParameter throw before the result is read.
        ActionTakePicture actionTakePicture = (ActionTakePicture) this.target;
        TakePictureResult takePictureResult = (TakePictureResult) obj;
        String str = ActionTakePicture.CAMERA_PATH;
        Intrinsics.checkNotNullParameter(actionTakePicture, "this$0");
        Uri uri = takePictureResult.uri;
        // A result without a uri does nothing, because there is no media entry to refresh or
        // remove.
        if (uri != null) {
            // A resultCode of -1 (Activity.RESULT_OK) makes the repository query the new uri on
            // its own coroutine scope, and the call returns without waiting for that query. The
            // getClass call throws if the repository is null.
            if (takePictureResult.resultCode == -1) {
                MediaRepository repository = (MediaRepository) actionTakePicture.repository;
                repository.getClass();
                BuildersKt.launch(repository.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UriQuery(repository, uri, null));
            } else {
                // Any other result code deletes the entry at the uri, so a cancelled or failed
                // capture leaves nothing behind. Any exception from the resolver is swallowed, and
                // the callback ends quietly.
                try {
                    actionTakePicture.resolver.delete(uri, null, null);
                } catch (Exception unused) {
                }
            }
        }
    }

    /**
     * ListenerSet calls this once for each registered Player.Listener, passing that listener as
     * obj, so the same captured payload reaches every listener.
     */
    @Override
    public final void invoke(Object obj) {
        // Kinds 2, 3 and 5 to 7 forward the captured payload to the Player.Listener, and any other
        // kind forwards the VideoSize.
        switch (this.kind) {
            case 2:
                MediaMetadata metadataInfo = (MediaMetadata) this.target;
                Listener playerListener = (Listener) obj;
                playerListener.onMediaMetadataChanged(metadataInfo);
                break;
            // Kinds 3 and 6 both deliver cues: kind 3 passes a plain List to the list overload,
            // and kind 6 passes a CueGroup to the group overload.
            case 3:
                List list = (List) this.target;
                ((Listener) obj).onCues(list);
                break;
            case 5:
                PlaybackParameters playbackSettings = (PlaybackParameters) this.target;
                ((Listener) obj).onPlaybackParametersChanged(playbackSettings);
                break;
            case 6:
                CueGroup cueBatch = (CueGroup) this.target;
                ((Listener) obj).onCues(cueBatch);
                break;
            case 7:
                Tracks trackInfo = (Tracks) this.target;
                ((Listener) obj).onTracksChanged(trackInfo);
                break;
            default:
                VideoSize videoDimensions = (VideoSize) this.target;
                ((Listener) obj).onVideoSizeChanged(videoDimensions);
                break;
        }
    }

    /**
     * Returns 1 when the decoder in obj can handle the target Format and 0 otherwise, so the
     * caller can use the result as a keep-or-drop score. The MIME type must equal the format's
     * sample MIME type or its alternative codec MIME type. isFormatSupported, which may throw
     * DecoderQueryException, runs only when the MIME type matches.
     */
    public final int matchesFilter(Object obj) throws MediaCodecUtil.DecoderQueryException {
        Format format = (Format) this.target;
        MediaCodecInfo codecInfo = (MediaCodecInfo) obj;
        codecInfo.getClass();
        boolean matches = true;
        // The && means both comparisons must fail before matches becomes false. For example, a
        // decoder for the alternative MIME type still matches.
        if (!codecInfo.mimeType.equals(format.sampleMimeType) && !codecInfo.mimeType.equals(MediaCodecUtil.getAlternativeCodecMimeType(format))) {
            matches = false;
        }
        // The || short-circuits, so a decoder whose MIME type differs is rejected without querying
        // its capabilities.
        if (!matches || !codecInfo.isFormatSupported(format)) {
            return 0;
        }
        return 1;
    }

    /**
     * Runs on every scroll step of the NestedScrollView and ignores kind; the target is always a
     * TimeScrollView.
     */
    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        TimeScrollView timeScrollView = (TimeScrollView) this.target;
        int mode = TimeScrollView.DEFAULT_MODE;
        Intrinsics.checkNotNullParameter(timeScrollView, "this$0");
        Intrinsics.checkNotNullParameter(nestedScrollView, "<anonymous parameter 0>");
        // The listener is cast to AlbumScrollCallback. The first scroll with a media listener
        // present sets selectionMode and marks the album nav item selected. After that the flag
        // stops the call from repeating on every scroll step.
        ScrollListener scrollListener = timeScrollView.scrollListener;
        if (scrollListener != null) {
            AlbumFragment albumFragment = ((AlbumScrollCallback) scrollListener).fragment;
            MediaFragmentListener mediaFragmentListener = albumFragment.mediaListener;
            // Both conditions must hold: with no media listener, or once selectionMode is already
            // true, the nav item is left as it is.
            if ((mediaFragmentListener != null) && !albumFragment.selectionMode) {
                albumFragment.selectionMode = true;
                if (mediaFragmentListener != null) {
                    ((HomeFragment) mediaFragmentListener).setAlbumNavSelected(true);
                }
            }
        }
        // The position and wall-clock time of the latest scroll are stored on the view, presumably
        // for the idle check to read.
        timeScrollView.lastScrollY = scrollY;
        timeScrollView.lastScrollTime = System.currentTimeMillis();
        ScrollIdleCheck scrollIdleCheck = timeScrollView.idleCheck;
        // The pending idle check is removed before a new one is posted, so at most one check is
        // queued. While scrolling continues, each event pushes it back, and it runs only 100 ms
        // after the last event. For example, events at 0, 60 and 120 ms lead to one check at 220
        // ms.
        timeScrollView.removeCallbacks(scrollIdleCheck);
        timeScrollView.postDelayed(scrollIdleCheck, 100L);
    }

    /**
     * Both branches move a bottom margin and then return the insets unchanged, so views further
     * down still receive them. Kind 22 adjusts the FitSystemWindowLinearLayout itself, and any
     * other kind adjusts the detail content inside a SelectDetailFitSystemLayout.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        WindowInsetsCompat impl = insets;
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 22:
                FitSystemWindowLinearLayout fitSystemWindowLinearLayout = (FitSystemWindowLinearLayout) obj;
                int fitStyle = FitSystemWindowLinearLayout.DEFAULT_STYLE;
                fitSystemWindowLinearLayout.getClass();
                // The margin is the bottom inset minus the top inset of inset type 2. For example,
                // bottom 48 and top 0 give a margin of 48, while a top larger than the bottom
                // would give a negative margin.
                Insets fitInsets = impl.getInsets(2);
                int fitBottom = fitInsets.bottom - fitInsets.top;
                ViewGroup.LayoutParams layoutParams2 = fitSystemWindowLinearLayout.getLayoutParams();
                if (layoutParams2 instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) layoutParams2).bottomMargin = fitBottom;
                    fitSystemWindowLinearLayout.setLayoutParams(layoutParams2);
                    break;
                }
                break;
            default:
                SelectDetailFitSystemLayout selectDetailFitSystemLayout = (SelectDetailFitSystemLayout) obj;
                int selectStyle = SelectDetailFitSystemLayout.DEFAULT_STYLE;
                selectDetailFitSystemLayout.getClass();
                Insets selectInsets = impl.getInsets(2);
                int selectBottom = selectInsets.bottom - selectInsets.top;
                // With no detail content view, or layout params without margins, nothing changes
                // and the insets still pass through.
                View view2 = selectDetailFitSystemLayout.mDetailContentLayout;
                if (view2 != null) {
                    ViewGroup.LayoutParams layoutParams = view2.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = selectBottom;
                        selectDetailFitSystemLayout.mDetailContentLayout.setLayoutParams(layoutParams);
                        break;
                    }
                }
                break;
        }
        // The original insets are returned, not consumed, so this listener never stops them from
        // reaching other views.
        return insets;
    }

    /**
     * Converts a time in microseconds to a sample index of the FLAC stream held in target.
     */
    public final long timeUsToTargetTime(long j) {
        FlacStreamMetadata streamInfo = (FlacStreamMetadata) this.target;
        // The index is sampleRate times microseconds divided by one million, clamped to the range
        // from 0 to totalSamples minus 1. For example, 44100 Hz at 2,000,000 µs gives 88200, and
        // with 50000 total samples this is clamped to 49999. The multiplication happens before the
        // division, so precision is kept for short times.
        return Util.constrainValue((streamInfo.sampleRate * j) / 1000000, 0L, streamInfo.totalSamples - 1);
    }

    /**
     * Serves both the Toolbar and PopupMenu listener interfaces. The return value tells the menu
     * whether the click was consumed: kinds 17, 18, 20 and 21 always return false, kind 28 returns
     * true only for sort, and the default branch always returns true.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Integer itemId = null;
        switch (this.kind) {
            // Kind 17 maps the item id to an action. A null menuItem leaves itemId null, so none
            // of the branches runs.
            case 17: {
                BaseControlMediaFragment baseControlMediaFragment = (BaseControlMediaFragment) this.target;
                int index = BaseControlMediaFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(baseControlMediaFragment, "this$0");
                if (menuItem != null) {
                    itemId = menuItem.getItemId();
                }
                // Add-to-album opens the album picker with 16 and move-to-album opens it with 9;
                // the number is all that tells the picker which operation to run.
                if (itemId == null || itemId.intValue() != R.id.action_add2album) {
                    if (itemId == null || itemId.intValue() != R.id.action_move2Album) {
                        // Adding to private first goes through PrivateAccess.requestAccess with an
                        // AddToPrivateAction (tag 3) for this fragment. Without a context, nothing
                        // happens.
                        if (itemId != null && itemId.intValue() == R.id.action_add2private) {
                            Context context = baseControlMediaFragment.getContext();
                            if (context != null) {
                                PrivateAccess.requestAccess(context, new AddToPrivateAction(3, baseControlMediaFragment));
                            }
                        }
                    } else {
                        baseControlMediaFragment.startAlbumPicker(9);
                    }
                } else {
                    baseControlMediaFragment.startAlbumPicker(16);
                }
                return false;
            }
            // Kinds 18, 20 and 21 handle the same detail menu for different fragment types. Each
            // one does nothing unless the fragment has a current item, and the RenameCallback tag
            // (1, 2 or 3) identifies which fragment type to update.
            case 18: {
                CameraSimpleDetailFragment cameraSimpleDetailFragment = (CameraSimpleDetailFragment) this.target;
                int flag = CameraSimpleDetailFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(cameraSimpleDetailFragment, "this$0");
                // The current item is fetched once and shared by whichever action runs, so all
                // actions act on the item shown when the menu was clicked.
                MediaItem mediaItem = cameraSimpleDetailFragment.getCurrentItem();
                if (mediaItem != null) {
                    if (menuItem != null) {
                        itemId = menuItem.getItemId();
                    }
                    if (itemId == null || itemId.intValue() != R.id.cgallery_detail_action_setAs) {
                        if (itemId == null || itemId.intValue() != R.id.cgallery_detail_action_info) {
                            if (itemId == null || itemId.intValue() != R.id.cgallery_detail_action_rename) {
                                if (itemId != null && itemId.intValue() == R.id.cgallery_detail_action_print) {
                                    androidx.fragment.app.FragmentActivity activity = cameraSimpleDetailFragment.getActivity();
                                    if (activity != null) {
                                        MediaActions.print(activity, mediaItem);
                                    }
                                }
                            } else {
                                Context context = cameraSimpleDetailFragment.getContext();
                                if (context != null) {
                                    // Renaming needs a context for the dialog. If the fragment is
                                    // detached, getContext returns null and the click is silently
                                    // ignored.
                                    CoroutineLauncher.showRenameDialog(context, mediaItem, new RenameCallback(cameraSimpleDetailFragment, mediaItem, 1));
                                }
                            }
                        } else {
                            int value = MediaDetailDialog.STABILITY;
                            // The info dialog is shown in the child fragment manager, tagged with
                            // MediaDetailDialog's simple name, so its lifetime is tied to this
                            // fragment.
                            AppHelper.newInstance(mediaItem).show(cameraSimpleDetailFragment.getChildFragmentManager(), Reflection.getOrCreateKotlinClass(MediaDetailDialog.class).getSimpleName());
                        }
                    } else {
                        MediaActions.setAs(cameraSimpleDetailFragment, mediaItem);
                    }
                }
                return false;
            }
            // Same branch order as kind 18, with the video detail fragment as target and tag 2 for
            // the rename callback.
            case 20: {
                VideoDetailFragment videoDetailFragment = (VideoDetailFragment) this.target;
                int initial = VideoDetailFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(videoDetailFragment, "this$0");
                MediaItem mediaItem = videoDetailFragment.getCurrentItem();
                if (mediaItem != null) {
                    if (menuItem != null) {
                        itemId = menuItem.getItemId();
                    }
                    if (itemId == null || itemId.intValue() != R.id.cgallery_detail_action_setAs) {
                        if (itemId == null || itemId.intValue() != R.id.cgallery_detail_action_info) {
                            if (itemId == null || itemId.intValue() != R.id.cgallery_detail_action_rename) {
                                if (itemId != null && itemId.intValue() == R.id.cgallery_detail_action_print) {
                                    androidx.fragment.app.FragmentActivity activity = videoDetailFragment.getActivity();
                                    if (activity != null) {
                                        MediaActions.print(activity, mediaItem);
                                    }
                                }
                            } else {
                                Context context = videoDetailFragment.getContext();
                                if (context != null) {
                                    CoroutineLauncher.showRenameDialog(context, mediaItem, new RenameCallback(videoDetailFragment, mediaItem, 2));
                                }
                            }
                        } else {
                            int value = MediaDetailDialog.STABILITY;
                            AppHelper.newInstance(mediaItem).show(videoDetailFragment.getChildFragmentManager(), Reflection.getOrCreateKotlinClass(MediaDetailDialog.class).getSimpleName());
                        }
                    } else {
                        MediaActions.setAs(videoDetailFragment, mediaItem);
                    }
                }
                return false;
            }
            // Same as kinds 18 and 20, plus a save-to-gallery action that only this fragment type
            // handles.
            case 21: {
                CutoutDetailFragment cutoutDetailFragment = (CutoutDetailFragment) this.target;
                int sourceType = CutoutDetailFragment.DEFAULT_SOURCE_TYPE;
                Intrinsics.checkNotNullParameter(cutoutDetailFragment, "this$0");
                MediaItem mediaItem = cutoutDetailFragment.getCurrentItem();
                if (mediaItem != null) {
                    if (menuItem != null) {
                        itemId = menuItem.getItemId();
                    }
                    if (itemId == null || itemId.intValue() != R.id.cgallery_detail_action_setAs) {
                        if (itemId == null || itemId.intValue() != R.id.cgallery_detail_action_info) {
                            if (itemId == null || itemId.intValue() != R.id.cgallery_detail_action_rename) {
                                if (itemId == null || itemId.intValue() != R.id.cgallery_detail_action_print) {
                                    // Save-to-gallery is checked last, so any item id that matches
                                    // none of the five actions falls through with no effect.
                                    if (itemId != null && itemId.intValue() == R.id.cgallery_detail_action_save_to_gallery) {
                                        BaseBundle bundle = cutoutDetailFragment.getArguments();
                                        // The save path comes from the fragment arguments under
                                        // "key-save-path"; it is null when there are no arguments
                                        // or the key is absent.
                                        String string = bundle != null ? bundle.getString("key-save-path") : null;
                                        FileOperationsViewModel fileOperationsViewModel = cutoutDetailFragment.getViewModel();
                                        FragmentRef fragmentRef = cutoutDetailFragment.fragmentRef;
                                        // The save runs in the view model's scope, so it keeps
                                        // going across fragment view recreation and is cancelled
                                        // only when the view model is cleared.
                                        BuildersKt.launch(ViewModelKt.getViewModelScope(fileOperationsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowAdCoroutine(fileOperationsViewModel, mediaItem, string, fragmentRef, null));
                                    }
                                } else {
                                    androidx.fragment.app.FragmentActivity activity = cutoutDetailFragment.getActivity();
                                    if (activity != null) {
                                        MediaActions.print(activity, mediaItem);
                                    }
                                }
                            } else {
                                Context context = cutoutDetailFragment.getContext();
                                if (context != null) {
                                    CoroutineLauncher.showRenameDialog(context, mediaItem, new RenameCallback(cutoutDetailFragment, mediaItem, 3));
                                }
                            }
                        } else {
                            int value = MediaDetailDialog.STABILITY;
                            AppHelper.newInstance(mediaItem).show(cutoutDetailFragment.getChildFragmentManager(), Reflection.getOrCreateKotlinClass(MediaDetailDialog.class).getSimpleName());
                        }
                    } else {
                        MediaActions.setAs(cutoutDetailFragment, mediaItem);
                    }
                }
                return false;
            }
            // Kind 28 reads menuItem.getItemId() directly, so unlike the other kinds it expects a
            // non-null menuItem.
            case 28: {
                androidx.fragment.app.Fragment albumListFragment = (AlbumListFragment) this.target;
                int count = AlbumListFragment.DEFAULT_COUNT;
                Intrinsics.checkNotNullParameter(albumListFragment, "this$0");
                boolean handled = true;
                // Sort returns true even when the context is null and no dialog appears; every
                // other item returns false, so the menu can pass it on.
                if (menuItem.getItemId() == R.id.action_sort) {
                    Context context = albumListFragment.getContext();
                    if (context != null) {
                        new SortDialog(context).show();
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            // The default kind serves the home fragment's menu, and every item is reported as
            // consumed, including ids that match no branch.
            default: {
                HomeFragment homeFragment = (HomeFragment) this.target;
                Integer[] tabTitles = HomeFragment.tabTitles;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                if (menuItem != null) {
                    itemId = menuItem.getItemId();
                }
                // Search replaces the child container with a fresh SearchFragment tagged by its
                // simple name and adds it to the back stack, so Back returns to home.
                if (itemId != null && itemId.intValue() == R.id.action_search) {
                    FragmentManager fragmentManager = homeFragment.getParentFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    androidx.fragment.app.Fragment searchFragment = new SearchFragment();
                    searchFragment.setArguments(null);
                    transaction.replace(R.id.child_fragment_container, searchFragment, Reflection.getOrCreateKotlinClass(SearchFragment.class).getSimpleName());
                    transaction.addToBackStack(null);
                    // commitAllowingStateLoss lets the switch happen even after state has been
                    // saved, at the cost that it may not be restored if the activity is recreated.
                    transaction.commitAllowingStateLoss();
                } else {
                    // The camera action runs at once when the permission is already granted;
                    // otherwise it asks through the permission launcher.
                    if (itemId != null && itemId.intValue() == R.id.cgallery_action_camera) {
                        Context context = homeFragment.requireContext();
                        ActionLambda actionLambda = new ActionLambda(homeFragment, 1);
                        String[] strArr = {"android.permission.CAMERA"};
                        ArrayList arrayList = new ArrayList();
                        String str = strArr[0];
                        // A status other than 0 (PERMISSION_GRANTED) puts the permission in the
                        // list. With only one permission checked, an empty list means it is
                        // granted.
                        if (ContextCompat.checkSelfPermission(context, str) != 0) {
                            arrayList.add(str);
                        }
                        if (arrayList.size() == 0) {
                            actionLambda.invoke();
                        }
                        // The two size checks are mutually exclusive, so exactly one path runs:
                        // the direct ActionLambda or the launcher request.
                        if (!(arrayList.size() == 0)) {
                            androidx.activity.result.ActivityResultLauncher launcher = homeFragment.cameraPermissionLauncher;
                            if (launcher != null) {
                                launcher.launch("android.permission.CAMERA", null);
                            } else {
                                // If the launcher was never assigned, this throws
                                // UninitializedPropertyAccessException, and the click ends in an
                                // exception instead of a request.
                                Intrinsics.throwUninitializedPropertyAccessException("cameraPermissionLauncher");
                                throw null;
                            }
                        }
                    } else {
                        if (itemId != null && itemId.intValue() == R.id.action_collage) {
                            app.home.PhotoCollageFenvaro.startPhotoCollageActivity(homeFragment.requireActivity());
                        } else {
                            if (itemId != null && itemId.intValue() == R.id.action_private) {
                                // The private entry shows settings.SettingsFragment and hands it
                                // the home fragment's callbackHelper before the transaction, so
                                // the callback is set by the time the fragment is attached.
                                SettingsFragment privateFragment = SettingsFragment.newInstance();
                                privateFragment.callback = homeFragment.callbackHelper;
                                FragmentManager fragmentManager2 = homeFragment.getParentFragmentManager();
                                FragmentTransaction transaction2 = fragmentManager2.beginTransaction();
                                transaction2.replace(R.id.child_fragment_container, privateFragment, Reflection.getOrCreateKotlinClass(SettingsFragment.class).getSimpleName());
                                transaction2.addToBackStack(null);
                                transaction2.commitAllowingStateLoss();
                            } else {
                                if (itemId != null && itemId.intValue() == R.id.action_setting) {
                                    FragmentManager fragmentManager3 = homeFragment.getParentFragmentManager();
                                    FragmentTransaction transaction3 = fragmentManager3.beginTransaction();
                                    // The settings container is tagged with the simple name of
                                    // app.settings.SettingsFragment, so a lookup by that tag finds
                                    // this container.
                                    transaction3.replace(R.id.child_fragment_container, new SettingsContainerFragment(), Reflection.getOrCreateKotlinClass(app.settings.SettingsFragment.class).getSimpleName());
                                    transaction3.addToBackStack(null);
                                    transaction3.commitAllowingStateLoss();
                                }
                            }
                        }
                    }
                }
                // Returning true stops the Toolbar from passing the click to any other handler,
                // even when nothing matched.
                return true;
            }
        }
    }

}
