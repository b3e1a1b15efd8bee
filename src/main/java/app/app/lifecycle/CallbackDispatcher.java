package app.lifecycle;

import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.BaseBundle;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.a4_2;
import androidx.appcompat.widget.j2_2;
import androidx.appcompat.widget.u3_2;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.s1_2;
import androidx.fragment.app.x0_2;
import androidx.lifecycle.g1_2;

import com.fenvaro.photos.gallery.data.ex.actions.ActionTakePicture;
import com.fenvaro.photos.gallery.simple.widget.FitSystemWindowLinearLayout;
import com.fenvaro.photos.gallery.simple.widget.SelectDetailFitSystemLayout;
import com.fenvaro.photos.gallery.widget.TimeScrollView;
import com.google.android.gms.internal.ads.ui0;
import com.google.android.gms.internal.ads.xm;

import gallery.photos.quickpic.album.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import actions.ConsentFormHelper;
import app.callback.ExtendedListener;
import app.callback.ItemListener;
import ads.wrapper.AdWrapper;
import albums.AlbumFragment;
import albums.AlbumListFragment;
import album.ui.ScrollCallback;
import appinfo.AppInstance;
import takepicture.TakePictureResult;
import cancel.CancelListener;
import checks.Checks;
import codec.CodecInfo;
import codec.CodecLookup;
import codec.CodecScorer;
import coins.RewardTask;
import components.ComponentProvider;
import components.Qualifier;
import consumers.ValueConsumer;
import coroutines.CoroutineLauncher;
import app.detail2.CutoutDetailFragment;
import app.detail2.FragmentRef;
import app.dialog.AppHelper;
import app.dialog.MediaDetailDialog;
import drm.DrmEventListener;
import exoplayer.PlayerCallbacks;
import exoplayer.PlayerImpl;
import extractor.PositionMapper;
import extractor.StreamInfo;
import app.ads.loader.FileOperationsViewModel;
import app.ads.loader.ShowAdCoroutine;
import graphics.EdgeInsets;
import helpers.InfoController;
import app.media2.MediaHelper;
import app.home.ActionLambda;
import app.home.HomeFragment;
import insets.InsetsImpl;
import insets.InsetsListener;
import insets.InsetsSnapshot;
import app.media.clean.MediaItem;
import app.decoration.MediaFragmentListener;
import app.progress.BaseControlMediaFragment;
import mediautil.ListenerEvent;
import mediautil.Logger;
import mediautil.MathUtil;
import mediautil.ValueCallback;
import metadata.EncodedSample;
import metadata.SubtitleWriter;
import metadata.TimedCues;
import app.nativead.MediaContentListener;
import platforms.UserAgentSource;
import playback.MetadataInfo;
import playback.PlaybackSettings;
import playback.PlayerListener;
import playback.TrackFormat;
import playback.TrackInfo;
import playback.VideoDimensions;
import player.CueSink;
import preferences.SettingsFragment;
import app.camera.detail.CameraSimpleDetailFragment;
import privacy.PrivateAccess;
import privatealbum.PrivateFragment;
import gallery.album.list.RenameCallback;
import app.media.query.MediaRepository;
import app.media.query.UriQuery;
import rewards.CoinRewardListener;
import scroll.ScrollListener;
import app.search.SearchFragment;
import settings.SettingsContainerFragment;
import text.CueBatch;
import video.FrameReleaseHelper;
import app.ui.player.VideoDetailFragment;
import wallet.CoinWallet;
import app.browse.ScrollIdleCheck;
import app.browse.SortDialog;

/**
 * One class serves many callback interfaces. `kind` picks the branch, and `target` is cast to the
 * type that branch expects, so a kind paired with the wrong target throws ClassCastException.
 */
public final class CallbackDispatcher implements ValueConsumer, ListenerEvent, ValueCallback, CodecScorer, PositionMapper, j2_2, androidx.activity.result.c_2, InsetsListener, CancelListener, MediaContentListener, CoinRewardListener, u3_2, ComponentProvider {
    public final int kind;
    public final Object target;

    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void grantAdCoins(ui0 adInfo) {
        Object obj = this.target;
        // Each reward adds 10 to the wallet's current coins and stores the sum under "ads_coins",
        // e.g. 40 becomes 50. A null target grants nothing.
        if (((RewardTask) obj) != null) {
            CoinWallet wallet = (CoinWallet) ((RewardTask) obj).owner;
            Checks.putValue(wallet.prefs, "ads_coins", wallet.coins + 10);
        }
    }

    @Override
    public final void dispatch(Object obj) {
        // Kind 9 forwards the exception, kind 14 encodes cues into the writer, and any other kind
        // hands the cues to the CueSink target.
        switch (this.kind) {
            case 9:
                Exception exception = (Exception) this.target;
                ((DrmEventListener) obj).onDrmError(exception);
                break;
            case 14:
                SubtitleWriter writer = (SubtitleWriter) this.target;
                TimedCues timedCues = (TimedCues) obj;
                // The result is unused. The call throws NullPointerException when writer is null.
                writer.getClass();
                long startTimeUs = timedCues.startTimeUs;
                writer.encoder.getClass();
                byte[] encoded = MediaHelper.toParcelBytes(timedCues.cues, timedCues.durationUs);
                EncodedSample sample = new EncodedSample(startTimeUs, encoded);
                // Every sample is kept in samples, including those not written now.
                writer.samples.add(sample);
                long seekTimeUs = writer.seekTimeUs;
                // -9223372036854775807L (Long.MIN_VALUE + 1) means no seek time is set, and then
                // every sample is written. Otherwise only samples starting at or after seekTimeUs
                // are written. E.g. with seekTimeUs 5,000,000, a sample at 4,000,000 is stored but
                // not written.
                if (seekTimeUs == -9223372036854775807L || timedCues.startTimeUs >= seekTimeUs) {
                    writer.writeSample(sample);
                }
                break;
            default:
                ((CueSink) this.target).handleCues((TimedCues) obj);
                break;
        }
    }

    @Override
    public final void b(Object obj) {
        // Nothing happens when the result has no uri.
        ActionTakePicture actionTakePicture = (ActionTakePicture) this.target;
        TakePictureResult takePictureResult = (TakePictureResult) obj;
        String str = ActionTakePicture.CAMERA_PATH;
        Intrinsics.checkNotNullParameter(actionTakePicture, "this$0");
        Uri uri = takePictureResult.uri;
        if (uri != null) {
            // -1 is Activity.RESULT_OK: the captured uri is queried into the repository. Any other
            // result deletes the uri, and exceptions from that delete are swallowed.
            if (takePictureResult.resultCode == -1) {
                MediaRepository repository = (MediaRepository) actionTakePicture.repository;
                repository.getClass();
                BuildersKt.launch(repository.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UriQuery(repository, uri, null));
            } else {
                try {
                    actionTakePicture.resolver.delete(uri, null, null);
                } catch (Exception unused) {
                }
            }
        }
    }

    @Override
    public final void applyTo(Object obj) {
        // Kinds 2 to 7 forward the captured payload to the PlayerListener, and any other kind
        // forwards VideoDimensions.
        switch (this.kind) {
            case 2:
                MetadataInfo metadataInfo = (MetadataInfo) this.target;
                PlayerListener playerListener = (PlayerListener) obj;
                int marker = PlayerImpl.initMarker;
                playerListener.onMetadataInfoChanged(metadataInfo);
                break;
            case 3:
                List list = (List) this.target;
                ((PlayerListener) obj).onCueListChanged(list);
                break;
            case 4:
                // Unlike the other kinds, this reads the player's metadataInfo at dispatch time
                // rather than a captured value.
                PlayerCallbacks callbacks = (PlayerCallbacks) this.target;
                ((PlayerListener) obj).onMetadataInfoChanged(callbacks.player.metadataInfo);
                break;
            case 5:
                PlaybackSettings playbackSettings = (PlaybackSettings) this.target;
                ((PlayerListener) obj).onPlaybackSettingsChanged(playbackSettings);
                break;
            case 6:
                CueBatch cueBatch = (CueBatch) this.target;
                ((PlayerListener) obj).onCueBatch(cueBatch);
                break;
            case 7:
                TrackInfo trackInfo = (TrackInfo) this.target;
                ((PlayerListener) obj).onTrackInfoChanged(trackInfo);
                break;
            default:
                VideoDimensions videoDimensions = (VideoDimensions) this.target;
                ((PlayerListener) obj).onVideoDimensionsChanged(videoDimensions);
                break;
        }
    }

    @Override
    public final int matchesFilter(Object obj) {
        TrackFormat format = (TrackFormat) this.target;
        CodecInfo codecInfo = (CodecInfo) obj;
        Pattern pattern = CodecLookup.PATTERN;
        codecInfo.getClass();
        boolean matches = true;
        if (!codecInfo.mimeType.equals(format.sampleMimeType) && !codecInfo.mimeType.equals(CodecLookup.alternativeMimeType(format))) {
            matches = false;
        }
        if (!matches || !codecInfo.isFormatSupported(format, false)) {
            return 0;
        }
        return 1;
    }

    @Override
    public final void onScrollChanged(NestedScrollView nestedScrollView, int scrollY) {
        TimeScrollView timeScrollView = (TimeScrollView) this.target;
        int mode = TimeScrollView.DEFAULT_MODE;
        Intrinsics.checkNotNullParameter(timeScrollView, "this$0");
        Intrinsics.checkNotNullParameter(nestedScrollView, "<anonymous parameter 0>");
        ScrollListener scrollListener = timeScrollView.scrollListener;
        if (scrollListener != null) {
            // Only the first scroll with a media listener present switches the album fragment into
            // selection mode and selects the album nav. Later scrolls skip this once selectionMode
            // is true.
            AlbumFragment albumFragment = ((ScrollCallback) scrollListener).fragment;
            MediaFragmentListener mediaFragmentListener = albumFragment.mediaListener;
            if ((mediaFragmentListener != null) && !albumFragment.selectionMode) {
                albumFragment.selectionMode = true;
                if (mediaFragmentListener != null) {
                    ((HomeFragment) mediaFragmentListener).setAlbumNavSelected(true);
                }
            }
        }
        timeScrollView.lastScrollY = scrollY;
        timeScrollView.lastScrollTime = System.currentTimeMillis();
        ScrollIdleCheck scrollIdleCheck = timeScrollView.idleCheck;
        // Removing before reposting debounces the idle check, so it runs only after 100 ms with no
        // further scroll events.
        timeScrollView.removeCallbacks(scrollIdleCheck);
        timeScrollView.postDelayed(scrollIdleCheck, 100L);
    }

    public final void updateRefreshRate(Display display) {
        FrameReleaseHelper releaseHelper = (FrameReleaseHelper) this.target;
        releaseHelper.getClass();
        if (display != null) {
            // Vsync duration in ns is 1e9 divided by the refresh rate. At 60 Hz that gives
            // 16,666,666 ns, and the offset at 80% is 13,333,332 ns.
            long refreshRate = (long) (1.0E9d / display.getRefreshRate());
            releaseHelper.vsyncDurationNs = refreshRate;
            releaseHelper.vsyncOffsetNs = (refreshRate * 80) / 100;
            return;
        }
        // With no display, both values fall back to the no-time-set value.
        Logger.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate");
        releaseHelper.vsyncDurationNs = -9223372036854775807L;
        releaseHelper.vsyncOffsetNs = -9223372036854775807L;
    }

    @Override
    public final InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insets) {
        InsetsImpl impl = insets.impl;
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            // Kind 22 sets the layout's own bottom margin. The default kind sets
            // mDetailContentLayout's margin instead, and only when that view exists.
            case 22:
                FitSystemWindowLinearLayout fitSystemWindowLinearLayout = (FitSystemWindowLinearLayout) obj;
                int fitStyle = FitSystemWindowLinearLayout.DEFAULT_STYLE;
                fitSystemWindowLinearLayout.getClass();
                EdgeInsets fitInsets = impl.getInsets(2);
                // Margin is the bottom inset minus the top inset of the same type, e.g. bottom 48
                // and top 0 give 48.
                int fitBottom = fitInsets.bottom - fitInsets.top;
                ViewGroup.LayoutParams layoutParams2 = fitSystemWindowLinearLayout.getLayoutParams();
                // Layout params that are not MarginLayoutParams are left unchanged.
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
                EdgeInsets selectInsets = impl.getInsets(2);
                int selectBottom = selectInsets.bottom - selectInsets.top;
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
        // The insets are returned as received, not consumed.
        return insets;
    }

    @Override
    public final long adjustTimestamp(long j) {
        StreamInfo streamInfo = (StreamInfo) this.target;
        // Converts microseconds to a sample index, multiplying before dividing to keep precision,
        // then clamps the index to 0..totalSamples-1. E.g. 500,000 us at 44,100 Hz gives 22,050.
        return MathUtil.constrain((streamInfo.sampleRate * j) / 1000000, 0L, streamInfo.totalSamples - 1);
    }

    @Override
    public final void onMediaContentChanged(xm content) {
        ItemListener itemListener = (ExtendedListener) this.target;
        // A null target drops the content. Otherwise it is wrapped in an AdWrapper for the
        // listener.
        if (itemListener != null) {
            itemListener.onItem(new AdWrapper(content));
        }
    }

    @Override
    public final void onCancel() {
        s1_2 owner = (s1_2) this.target;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.a();
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Integer itemId = null;
        // Kinds 17, 18, 20 and 21 always return false, and kind 28 returns true only for the sort
        // item. The home default returns true for every item, matched or not.
        switch (this.kind) {
            case 17: {
                BaseControlMediaFragment baseControlMediaFragment = (BaseControlMediaFragment) this.target;
                int index = BaseControlMediaFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(baseControlMediaFragment, "this$0");
                if (menuItem != null) {
                    itemId = menuItem.getItemId();
                }
                // Add-to-album starts action 16 and move-to-album starts action 9. Add-to-private
                // first requests access and needs a non-null context.
                if (itemId == null || itemId.intValue() != R.id.action_add2album) {
                    if (itemId == null || itemId.intValue() != R.id.action_move2Album) {
                        if (itemId != null && itemId.intValue() == R.id.action_add2private) {
                            Context context = baseControlMediaFragment.J();
                            if (context != null) {
                                PrivateAccess.requestAccess(context, new g1_2(3, baseControlMediaFragment));
                            }
                        }
                    } else {
                        baseControlMediaFragment.startAlbumAction(9);
                    }
                } else {
                    baseControlMediaFragment.startAlbumAction(16);
                }
                return false;
            }
            case 18: {
                CameraSimpleDetailFragment cameraSimpleDetailFragment = (CameraSimpleDetailFragment) this.target;
                int flag = CameraSimpleDetailFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(cameraSimpleDetailFragment, "this$0");
                MediaItem mediaItem = cameraSimpleDetailFragment.getCurrentItem();
                // Without a current item, no menu action runs.
                if (mediaItem != null) {
                    if (menuItem != null) {
                        itemId = menuItem.getItemId();
                    }
                    if (itemId == null || itemId.intValue() != R.id.cgallery_detail_action_setAs) {
                        if (itemId == null || itemId.intValue() != R.id.cgallery_detail_action_info) {
                            if (itemId == null || itemId.intValue() != R.id.cgallery_detail_action_rename) {
                                if (itemId != null && itemId.intValue() == R.id.cgallery_detail_action_print) {
                                    androidx.fragment.app.h0_2 activity = cameraSimpleDetailFragment.H();
                                    if (activity != null) {
                                        ConsentFormHelper.print(activity, mediaItem);
                                    }
                                }
                            } else {
                                Context context = cameraSimpleDetailFragment.J();
                                if (context != null) {
                                    // The last RenameCallback argument differs per fragment: 1
                                    // here, 2 for the video detail and 3 for the cutout detail.
                                    CoroutineLauncher.showRenameDialog(context, mediaItem, new RenameCallback(cameraSimpleDetailFragment, mediaItem, 1));
                                }
                            }
                        } else {
                            int value = MediaDetailDialog.defaultValue;
                            AppHelper.newInstance(mediaItem).I0(cameraSimpleDetailFragment.I(), Reflection.getOrCreateKotlinClass(MediaDetailDialog.class).getSimpleName());
                        }
                    } else {
                        ConsentFormHelper.setAs(cameraSimpleDetailFragment, mediaItem);
                    }
                }
                return false;
            }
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
                                    androidx.fragment.app.h0_2 activity = videoDetailFragment.H();
                                    if (activity != null) {
                                        ConsentFormHelper.print(activity, mediaItem);
                                    }
                                }
                            } else {
                                Context context = videoDetailFragment.J();
                                if (context != null) {
                                    CoroutineLauncher.showRenameDialog(context, mediaItem, new RenameCallback(videoDetailFragment, mediaItem, 2));
                                }
                            }
                        } else {
                            int value = MediaDetailDialog.defaultValue;
                            AppHelper.newInstance(mediaItem).I0(videoDetailFragment.I(), Reflection.getOrCreateKotlinClass(MediaDetailDialog.class).getSimpleName());
                        }
                    } else {
                        ConsentFormHelper.setAs(videoDetailFragment, mediaItem);
                    }
                }
                return false;
            }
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
                                    // Save-to-gallery is only offered in this fragment. The save
                                    // path comes from "key-save-path" in the bundle and is null
                                    // when there is no bundle.
                                    if (itemId != null && itemId.intValue() == R.id.cgallery_detail_action_save_to_gallery) {
                                        BaseBundle bundle = cutoutDetailFragment.G;
                                        String string = bundle != null ? bundle.getString("key-save-path") : null;
                                        FileOperationsViewModel fileOperationsViewModel = cutoutDetailFragment.getFileViewModel();
                                        FragmentRef fragmentRef = cutoutDetailFragment.fragmentRef;
                                        BuildersKt.launch(ConsentFormHelper.scopeOf(fileOperationsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowAdCoroutine(fileOperationsViewModel, mediaItem, string, fragmentRef, null));
                                    }
                                } else {
                                    androidx.fragment.app.h0_2 activity = cutoutDetailFragment.H();
                                    if (activity != null) {
                                        ConsentFormHelper.print(activity, mediaItem);
                                    }
                                }
                            } else {
                                Context context = cutoutDetailFragment.J();
                                if (context != null) {
                                    CoroutineLauncher.showRenameDialog(context, mediaItem, new RenameCallback(cutoutDetailFragment, mediaItem, 3));
                                }
                            }
                        } else {
                            int value = MediaDetailDialog.defaultValue;
                            AppHelper.newInstance(mediaItem).I0(cutoutDetailFragment.I(), Reflection.getOrCreateKotlinClass(MediaDetailDialog.class).getSimpleName());
                        }
                    } else {
                        ConsentFormHelper.setAs(cutoutDetailFragment, mediaItem);
                    }
                }
                return false;
            }
            case 28: {
                androidx.fragment.app.e0_2 albumListFragment = (AlbumListFragment) this.target;
                int count = AlbumListFragment.DEFAULT_COUNT;
                Intrinsics.checkNotNullParameter(albumListFragment, "this$0");
                boolean handled = true;
                // Unlike the other kinds, menuItem is dereferenced without a null check here.
                if (menuItem.getItemId() == R.id.action_sort) {
                    Context context = albumListFragment.J();
                    if (context != null) {
                        new SortDialog(context).show();
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            default: {
                HomeFragment homeFragment = (HomeFragment) this.target;
                Integer[] tabTitles = HomeFragment.tabTitles;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                if (menuItem != null) {
                    itemId = menuItem.getItemId();
                }
                if (itemId != null && itemId.intValue() == R.id.action_search) {
                    x0_2 fragmentManager = homeFragment.M();
                    androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                    androidx.fragment.app.e0_2 searchFragment = new SearchFragment();
                    searchFragment.z0(null);
                    // Each destination goes into child_fragment_container, tagged with its class
                    // simple name.
                    transaction.j(R.id.child_fragment_container, searchFragment, Reflection.getOrCreateKotlinClass(SearchFragment.class).getSimpleName());
                    transaction.c(null);
                    transaction.e(true);
                } else {
                    if (itemId != null && itemId.intValue() == R.id.cgallery_action_camera) {
                        Context context = homeFragment.v0();
                        ActionLambda actionLambda = new ActionLambda(homeFragment, 1);
                        String[] strArr = {"android.permission.CAMERA"};
                        ArrayList arrayList = new ArrayList();
                        String str = strArr[0];
                        // A result other than 0 counts as not granted. When granted, the camera
                        // action runs at once. Otherwise the permission launcher is used, and it
                        // must be set before any menu click or this throws.
                        if (Permissions.check(context, str) != 0) {
                            arrayList.add(str);
                        }
                        if (arrayList.size() == 0) {
                            actionLambda.onGranted();
                        }
                        if (!(arrayList.size() == 0)) {
                            androidx.activity.result.e_2 launcher = homeFragment.permissionLauncher;
                            if (launcher != null) {
                                launcher.a("android.permission.CAMERA", null);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("cameraPermissionLauncher");
                                throw null;
                            }
                        }
                    } else {
                        if (itemId != null && itemId.intValue() == R.id.action_collage) {
                            com.bumptech.glide.e_2.u((ContextWrapper) homeFragment.J(), null);
                        } else {
                            if (itemId != null && itemId.intValue() == R.id.action_private) {
                                PrivateFragment privateFragment = PrivateFragment.newInstance();
                                privateFragment.callback = homeFragment.callbackHelper;
                                x0_2 fragmentManager2 = homeFragment.M();
                                androidx.fragment.app.a_2 transaction2 = new androidx.fragment.app.a_2(fragmentManager2);
                                transaction2.j(R.id.child_fragment_container, privateFragment, Reflection.getOrCreateKotlinClass(PrivateFragment.class).getSimpleName());
                                transaction2.c(null);
                                transaction2.e(true);
                            } else {
                                if (itemId != null && itemId.intValue() == R.id.action_setting) {
                                    x0_2 fragmentManager3 = homeFragment.M();
                                    androidx.fragment.app.a_2 transaction3 = new androidx.fragment.app.a_2(fragmentManager3);
                                    // This is tagged with SettingsFragment's name even though a
                                    // SettingsContainerFragment is added, so lookups by tag must
                                    // use SettingsFragment's name.
                                    transaction3.j(R.id.child_fragment_container, new SettingsContainerFragment(), Reflection.getOrCreateKotlinClass(SettingsFragment.class).getSimpleName());
                                    transaction3.c(null);
                                    transaction3.e(true);
                                }
                            }
                        }
                    }
                }
                return true;
            }
        }
    }

    @Override
    public final Object s(a4_2 container) {
        // Kinds 0 and 1 return the held instance itself. Other kinds build a new InfoController on
        // every call, taking the executor registered under the Qualifier held in target.
        switch (this.kind) {
            case 0:
            case 1:
                return this.target;
            default:
                Qualifier qualifier = (Qualifier) this.target;
                return new InfoController((Context) container.a(Context.class), ((AppInstance) container.a(AppInstance.class)).persistenceKey(), container.g(MediaHelper.class), container.c(UserAgentSource.class), (Executor) container.d(qualifier));
        }
    }
}
