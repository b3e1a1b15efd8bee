/*
 * Square, shape-aware image view that can overlay a centered white count label such as "+3".
 * setText stores the label and requests layout, onLayout measures the label and centers its
 * position, and onDraw paints it over the image.
 */
package com.fenvaro.photos.gallery.common.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.google.android.material.imageview.ShapeableImageView;

import kotlin.jvm.internal.Intrinsics;

public final class SquareCornerImageView extends ShapeableImageView {
    public final TextPaint textPaint;
    public final Rect textBounds;
    public String text;
    public float textX;
    public float textY;

    public SquareCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, and color -1 is opaque white.
        this.textPaint = new TextPaint(1);
        this.textBounds = new Rect();
        this.textPaint.setColor(-1);
        this.textPaint.setTextSize(32.0f);
        this.textPaint.setStrokeWidth(1.0f);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        String str = this.text;
        if (str != null) {
            canvas.drawText(str, this.textX, this.textY, this.textPaint);
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        String str = this.text;
        if (str != null) {
            this.textPaint.getTextBounds(str, 0, str.length(), this.textBounds);
            // Example: a 200 by 200 view with bounds of 40 by 24 gives x 80 and baseline y 112,
            // centering the label both ways.
            this.textX = (getWidth() - this.textBounds.width()) / 2.0f;
            this.textY = (this.textBounds.height() + getHeight()) / 2.0f;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height follows width to keep the view square
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public final void setText(int count) {
        // Zero clears the label, so nothing is drawn; requestLayout leads to onLayout, which
        // recomputes the position for the new text.
        this.text = count == 0 ? null : "+" + count;
        requestLayout();
    }
}
