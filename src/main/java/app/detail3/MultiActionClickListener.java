/*
 * Serves as one click listener for eight unrelated actions, with the mode picking which action
 * runs and how owner and arg are cast. Modes 0 and 3 toggle video mute on two different detail
 * fragments, save the choice and update the player and audio focus. The other modes record a
 * privacy tips flag, forward an adapter position, open a delete dialog, reload a web page, open a
 * gift link, or route dialog button clicks to a callback.
 */
package app.detail3;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.view.View;


import com.fenvaro.photos.gallery.simple.widget.video.PlayerController;

import gallery.photos.quickpic.album.R;

import net.fenvaro.android.xmlparser.PrivacyActivity;

import app.album.AlbumViewHolder;
import app.clean.CleanFragmentCallback;
import app.clean.CleanMediaFragment;
import app.privacy.dialogs.UninstallTipsDialog;
import app.settings2.AppSettings;
import app.ui.player.VideoDetailFragment;
import kotlin.jvm.internal.Intrinsics;

import dialogs.CoroutineLauncher;

import links.ResultKt;
import callbacks.ItemClickListener;

import promotion.dialog.CoinsCallback;
import androidx.fragment.app.DialogFragment;

import app.ads.AdUtils;

import gift.GiftItem;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object arg;

    /**
     * owner and arg must match the types the chosen mode casts them to; a wrong pair fails with
     * ClassCastException on click, not here.
     */
    public MultiActionClickListener(Object obj, int i, Object obj2) {
        this.mode = i;
        this.owner = obj;
        this.arg = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                BaseGalleryDetailFragment baseGalleryDetailFragment = (BaseGalleryDetailFragment) this.owner;
                PlayerController playerController = (PlayerController) this.arg;
                int i = BaseGalleryDetailFragment.UNSET_VALUE;
                Intrinsics.checkNotNullParameter(baseGalleryDetailFragment, "this$0");
                Intrinsics.checkNotNullParameter(playerController, "$playerController");
                // The mute flag flips first, and every step below reads the new value.
                baseGalleryDetailFragment.mVideoMuted = !baseGalleryDetailFragment.mVideoMuted;
                View view2 = baseGalleryDetailFragment.mMuteBtn;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mMuteBtn");
                    throw null;
                }
                // The button is selected while sound is on, the inverse of mVideoMuted.
                view2.setSelected(!baseGalleryDetailFragment.mVideoMuted);
                AppSettings appSettings = baseGalleryDetailFragment.mSharePreferenceManager;
                if (appSettings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSharePreferenceManager");
                    throw null;
                }
                // The new state is saved under "key-video-play-mute" with apply(), which writes in
                // the background, so the choice outlasts this screen.
                SharedPreferences.Editor editor = appSettings.sharedPreferences.edit();
                editor.putBoolean("key-video-play-mute", baseGalleryDetailFragment.mVideoMuted);
                editor.apply();
                playerController.setMuted(baseGalleryDetailFragment.mVideoMuted);
                // Focus is requested only when sound is on and the player is playing. Every other
                // combination gives focus up. Passing 3 and 1 means the music stream with full
                // gain.
                if (baseGalleryDetailFragment.mVideoMuted || !playerController.isPlaying()) {
                    AudioManager audioManager = baseGalleryDetailFragment.audioManager;
                    // With no AudioManager the focus step is skipped.
                    if (audioManager != null) {
                        audioManager.abandonAudioFocus(null);
                        return;
                    }
                    return;
                }
                AudioManager audioManager2 = baseGalleryDetailFragment.audioManager;
                if (audioManager2 != null) {
                    audioManager2.requestAudioFocus(null, 3, 1);
                    return;
                }
                return;
            case 1:
                Context context = (Context) this.owner;
                Dialog dialog = (UninstallTipsDialog) this.arg;
                int i2 = UninstallTipsDialog.DEFAULT_THEME;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                AppSettings appSettings2 = AppSettings.Companion.getInstance(context);
                SharedPreferences.Editor editor2 = appSettings2.sharedPreferences.edit();
                // The tips flag is stored as true before the dialog closes; cancel rather than
                // dismiss is used, so any cancel listener on the dialog runs.
                editor2.putBoolean("key_privacy_tips", true);
                editor2.apply();
                dialog.cancel();
                return;
            case 2:
                ItemClickListener itemClickListener = (ItemClickListener) this.owner;
                AlbumViewHolder albumViewHolder = (AlbumViewHolder) this.arg;
                int i3 = AlbumViewHolder.ITEM_VIEW_TYPE;
                Intrinsics.checkNotNullParameter(itemClickListener, "$listener");
                Intrinsics.checkNotNullParameter(albumViewHolder, "this$0");
                Intrinsics.checkNotNull(view);
                // The position is read at click time, so it reflects moves since binding, and it
                // is -1 when the holder is no longer bound to the adapter.
                int adapterPosition = albumViewHolder.getAdapterPosition();
                itemClickListener.onItemClick(view, adapterPosition);
                return;
            case 3:
                VideoDetailFragment videoDetailFragment = (VideoDetailFragment) this.owner;
                PlayerController playerController2 = (PlayerController) this.arg;
                int i4 = VideoDetailFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(videoDetailFragment, "this$0");
                Intrinsics.checkNotNullParameter(playerController2, "$playerController");
                // Same steps as mode 0 with this fragment's fields, writing the same preference
                // key, so both screens share one mute setting.
                videoDetailFragment.muted = !videoDetailFragment.muted;
                View view3 = videoDetailFragment.mMuteBtn;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mMuteBtn");
                    throw null;
                }
                view3.setSelected(!videoDetailFragment.muted);
                AppSettings appSettings3 = videoDetailFragment.prefs;
                if (appSettings3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSharePreferenceManager");
                    throw null;
                }
                SharedPreferences.Editor editor3 = appSettings3.sharedPreferences.edit();
                editor3.putBoolean("key-video-play-mute", videoDetailFragment.muted);
                editor3.apply();
                playerController2.setMuted(videoDetailFragment.muted);
                if (videoDetailFragment.muted || !playerController2.isPlaying()) {
                    AudioManager audioManager3 = videoDetailFragment.audioManager;
                    if (audioManager3 != null) {
                        audioManager3.abandonAudioFocus(null);
                        return;
                    }
                    return;
                }
                AudioManager audioManager4 = videoDetailFragment.audioManager;
                if (audioManager4 != null) {
                    audioManager4.requestAudioFocus(null, 3, 1);
                    return;
                }
                return;
            case 4:
                CleanMediaFragment cleanMediaFragment = (CleanMediaFragment) this.owner;
                View view4 = (View) this.arg;
                int i5 = CleanMediaFragment.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(cleanMediaFragment, "this$0");
                Intrinsics.checkNotNullParameter(view4, "$view");
                // The delete dialog opens only when at least one item is selected; an empty
                // selection ignores the click.
                if (cleanMediaFragment.selectedItems.size() > 0) {
                    Context context2 = view4.getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                    CoroutineLauncher.showDeleteDialog(context2, false, new CleanFragmentCallback(cleanMediaFragment, 2));
                    return;
                }
                return;
            case 5:
                PrivacyActivity privacyActivity = (PrivacyActivity) this.owner;
                String str = (String) this.arg;
                // The stored URL is loaded again, with the loading view shown (0, VISIBLE) and the
                // error view removed (8, GONE).
                privacyActivity.webView.loadUrl(str);
                privacyActivity.loadingView.setVisibility(0);
                privacyActivity.errorView.setVisibility(8);
                return;
            case 6:
                // The referrer parameter is appended to the gift URL with '&', built from fixed
                // text with the current ad source placed in the middle.
                ResultKt.openUrl((Activity) this.owner, ((GiftItem) this.arg).url + "&referrer=utm_source%3Dacme_exit_rate_ad_" + AdUtils.getAdSource() + "%26utm_medium%3Dclick_download");
                return;
            default:
                DialogFragment dialogFragment = (DialogFragment) this.owner;
                CoinsCallback coinsCallback = (CoinsCallback) this.arg;
                // The close button only dismisses. Other views send their id to the callback first.
                // With no callback, clicks other than close are ignored.
                if (view.getId() == R.id.iv_close) {
                    dialogFragment.dismiss();
                    return;
                } else {
                    if (coinsCallback != null) {
                        // The callback gets the clicked view's id before the dialog is dismissed.
                        coinsCallback.onResult(view.getId());
                        dialogFragment.dismiss();
                        return;
                    }
                    return;
                }
        }
    }
}
