/*
 * A labelled on/off row for the slideshow settings dialog. Once the layout is inflated,
 * onFinishInflate binds the text and switch children, applies any label id and checked state
 * stored beforehand, and registers the row as the switch's listener. When the switch flips,
 * onCheckedChanged treats the callback as a SlideShowSettingDialog and, based on this row's view
 * id, changes sibling rows through setCheck. The image and video rows either refuse to let both be
 * off or force themselves off, depending on dialog flags. Random order is kept exclusive of
 * reverse playback and loop. setCheck, isChecked and setTxtId need inflation to have finished,
 * because they touch the bound children.
 */
package com.fenvaro.photos.gallery.common.lib.widget.slider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;

import gallery.photos.quickpic.album.R;

import kotlin.jvm.internal.Intrinsics;

import app.slideshow.CheckChangeListener;
import app.slideshow.SlideShowSettingDialog;

public final class SlideShowSettingView extends LinearLayoutCompat implements CompoundButton.OnCheckedChangeListener {
    /**
     * Checked state handed to the switch in onFinishInflate. setCheck keeps it in step, but
     * toggling the switch by hand does not write it, so isChecked reads the switch instead.
     */
    public boolean checked;
    /**
     * Must be a SlideShowSettingDialog, because onCheckedChanged casts it. While it is null,
     * toggles have no side effects on other rows.
     */
    public CheckChangeListener checkChangeCallback;
    public SwitchCompat switchView;
    /**
     * A value of 0 means no label is applied during inflation.
     */
    public int txtId;
    public AppCompatTextView txtView;

    public SlideShowSettingView(Context context, AttributeSet attributeSet) {
        // Passes 0 as the default style attribute, so only the XML attributes and the theme style
        // the row.
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Reads the live switch, so it reflects user toggles. It throws
     * UninitializedPropertyAccessException if called before onFinishInflate.
     */
    public final boolean isChecked() {
        SwitchCompat switchCompat = this.switchView;
        if (switchCompat != null) {
            return switchCompat.isChecked();
        }
        Intrinsics.throwUninitializedPropertyAccessException("mSwitch");
        throw null;
    }

    /**
     * Reacts only to this row's own switch, then dispatches on getId(). Any row whose id matches
     * none of the five branches does nothing. Side effects go through setCheck on sibling rows,
     * which fires their own listeners when their state changes.
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Intrinsics.checkNotNullParameter(buttonView, "buttonView");
        if (this.checkChangeCallback != null) {
            CheckChangeListener checkChangeListener = this.checkChangeCallback;
            Intrinsics.checkNotNull(checkChangeListener);
            // Any other CheckChangeListener type set as the callback makes this cast throw
            // ClassCastException.
            SlideShowSettingDialog slideShowSettingDialog = (SlideShowSettingDialog) checkChangeListener;
            int id = getId();
            if (id == R.id.cgallery_slide_show_contain_image) {
                boolean touchEnabled = slideShowSettingDialog.touchEnabled;
                // Example: the user turns image off while video is off and touchEnabled is true.
                // Image is switched back on with the select toast. The nested callback gets
                // isChecked true, and since touchEnabled is true it does nothing further.
                if (!isChecked) {
                    SlideShowSettingView containVideoView = slideShowSettingDialog.containVideoView;
                    if (containVideoView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mContainVideo");
                        throw null;
                    } else if (!containVideoView.isChecked() && touchEnabled) {
                        SlideShowSettingView containImageView = slideShowSettingDialog.containImageView;
                        if (containImageView != null) {
                            containImageView.setCheck(true);
                            Toast.makeText(getContext(), R.string.cgallery_slide_show_select_toast, Toast.LENGTH_SHORT).show();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mContainImage");
                            throw null;
                        }
                    }
                }
                // When touchEnabled is false, turning image on is reverted with setCheck(false)
                // and a different toast. The nested call sees isChecked false, and because
                // touchEnabled is false it does not re-check, so the recursion ends after one
                // level.
                if (!touchEnabled && isChecked) {
                    SlideShowSettingView containImageView = slideShowSettingDialog.containImageView;
                    if (containImageView != null) {
                        containImageView.setCheck(false);
                        Toast.makeText(getContext(), R.string.photos_localmedia_ui_signed_out_empty_state_title, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mContainImage");
                    throw null;
                }
            } else if (id == R.id.cgallery_slide_show_contain_video) {
                // Mirrors the image branch, with backEnabled in place of touchEnabled and the
                // image row as the partner that must be checked.
                boolean backEnabled = slideShowSettingDialog.backEnabled;
                if (!isChecked) {
                    SlideShowSettingView containImageView = slideShowSettingDialog.containImageView;
                    if (containImageView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mContainImage");
                        throw null;
                    } else if (!containImageView.isChecked() && backEnabled) {
                        SlideShowSettingView containVideoView = slideShowSettingDialog.containVideoView;
                        if (containVideoView != null) {
                            containVideoView.setCheck(true);
                            Toast.makeText(getContext(), R.string.cgallery_slide_show_select_toast, Toast.LENGTH_SHORT).show();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mContainVideo");
                            throw null;
                        }
                    }
                }
                if (!backEnabled && isChecked) {
                    SlideShowSettingView containVideoView = slideShowSettingDialog.containVideoView;
                    if (containVideoView != null) {
                        containVideoView.setCheck(false);
                        Toast.makeText(getContext(), R.string.empty_video, Toast.LENGTH_SHORT).show();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mContainVideo");
                        throw null;
                    }
                }
            } else if (id == R.id.cgallery_slide_show_random_order) {
                // Turning random order on clears reverse playback and loop. Their own callbacks
                // then run with isChecked false and change nothing.
                if (isChecked) {
                    SlideShowSettingView reversePlaybackView = slideShowSettingDialog.reversePlaybackView;
                    if (reversePlaybackView != null) {
                        reversePlaybackView.setCheck(false);
                        SlideShowSettingView loopView = slideShowSettingDialog.loopView;
                        if (loopView != null) {
                            loopView.setCheck(false);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mLoop");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mReversePlayback");
                        throw null;
                    }
                }
            } else if (id == R.id.cgallery_slide_show_reverse_playback) {
                // Turning reverse playback on clears random order, whose own callback with false
                // has no effect.
                if (isChecked) {
                    SlideShowSettingView randomOrderView = slideShowSettingDialog.randomOrderView;
                    if (randomOrderView != null) {
                        randomOrderView.setCheck(false);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mRandomOrder");
                        throw null;
                    }
                }
            } else if (id == R.id.cgallery_slide_show_loop && isChecked) {
                SlideShowSettingView randomOrderView = slideShowSettingDialog.randomOrderView;
                if (randomOrderView != null) {
                    randomOrderView.setCheck(false);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mRandomOrder");
                    throw null;
                }
            }
        }
    }

    /**
     * Binds the two children by id within this row. checkNotNullExpressionValue throws if the
     * layout lacks either child, and the casts throw if the children have other types.
     */
    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        View txtChild = findViewById(R.id.cgallery_slide_setting_txt);
        Intrinsics.checkNotNullExpressionValue(txtChild, "findViewById(...)");
        AppCompatTextView appCompatTextView = (AppCompatTextView) txtChild;
        this.txtView = appCompatTextView;
        int txtId = this.txtId;
        // Leaves the layout's own text when no id was stored before inflation.
        if (txtId != 0) {
            appCompatTextView.setText(txtId);
        }
        View switchChild = findViewById(R.id.cgallery_slide_setting_switch);
        Intrinsics.checkNotNullExpressionValue(switchChild, "findViewById(...)");
        SwitchCompat switchCompat = (SwitchCompat) switchChild;
        this.switchView = switchCompat;
        // The stored state is applied before the listener is attached, so restoring it does not
        // trigger the sibling logic in onCheckedChanged.
        switchCompat.setChecked(this.checked);
        SwitchCompat currentSwitch = this.switchView;
        if (currentSwitch != null) {
            currentSwitch.setOnCheckedChangeListener(this);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mSwitch");
            throw null;
        }
    }

    /**
     * Updates the stored flag and the switch. CompoundButton notifies the listener only when the
     * state actually changes, so setting the current value has no side effects. It throws before
     * inflation.
     */
    public final void setCheck(boolean checked) {
        this.checked = checked;
        SwitchCompat switchCompat = this.switchView;
        if (switchCompat != null) {
            switchCompat.setChecked(checked);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mSwitch");
            throw null;
        }
    }

    public final void setCheckChangeCallback(CheckChangeListener checkChangeListener) {
        this.checkChangeCallback = checkChangeListener;
    }

    /**
     * Stores the id first, then updates the text. Before inflation it throws
     * UninitializedPropertyAccessException, even though the id has already been stored by then.
     */
    public final void setTxtId(int txtId) {
        this.txtId = txtId;
        AppCompatTextView appCompatTextView = this.txtView;
        if (appCompatTextView != null) {
            appCompatTextView.setText(txtId);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mTxtView");
            throw null;
        }
    }
}
