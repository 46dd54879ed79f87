/*
 * Draws a horizontal pill-shaped progress bar: a rounded background track, a translucent fill
 * whose length is the width times a ratio, and a circle at the fill's end. The constructor reads
 * colors, ratio and alpha from styled attributes once. Each setter replaces one value and
 * invalidates, so onDraw repaints with it. One Paint is reused for all three shapes by switching
 * its color before each draw.
 */
package com.normebex.shopper.views.shipment.detail.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.res.ids.AttrIds;

public class TrackingProgressView extends View {
    public int circleColor;
    public final Paint paint;
    public int progressAlpha;
    public int progressBarBgColor;
    public int progressColor;
    public float progressValueRatio;

    public TrackingProgressView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, -1);
        Paint paint = new Paint(5);
        this.paint = paint;
        this.progressValueRatio = 0.0f;
        this.progressAlpha = 160;
        // The indexes 0 to 4 below are positions within AttrIds.attrGroupC. The given defaults
        // apply when the XML leaves an attribute out.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, AttrIds.attrGroupC);
        this.progressValueRatio = typedArray.getFloat(4, 0.0f);
        this.progressColor = typedArray.getColor(3, Color.RED);
        this.circleColor = typedArray.getColor(0, Color.BLACK);
        float alpha = typedArray.getFloat(1, 1.0f);
        // Alpha arrives as a 0–1 float and is scaled to 0–255, so 0.5 becomes 127 after the int
        // cast. Any value outside the range stops construction.
        if (alpha > 1.0f || alpha < 0.0f) {
            throw new IllegalArgumentException("Invalid progress Alpha Value, range is [0,1f]");
        }
        this.progressAlpha = (int) (alpha * 255.0f);
        this.progressBarBgColor = typedArray.getColor(2, context.getResources().getColor(android.R.color.transparent));
        typedArray.recycle();
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    public int getCircleColor() {
        return this.circleColor;
    }

    public int getProgressAlpha() {
        return this.progressAlpha;
    }

    public int getProgressBarBgColor() {
        return this.progressBarBgColor;
    }

    public int getProgressColor() {
        return this.progressColor;
    }

    public float getProgressValueRatio() {
        return this.progressValueRatio;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Half the shorter side is both the corner radius of the two bars and the circle's radius,
        // so a 200×20 view gets 10.
        float min = Math.min(width, height) / 2.0f;
        this.paint.setColor(this.progressBarBgColor);
        float widthF = width;
        float heightF = height;
        canvas.drawRoundRect(0.0f, 0.0f, widthF, heightF, min, min, this.paint);
        this.paint.setColor(this.progressColor);
        // Alpha is set after the color because Paint.setColor also replaces alpha. The later
        // setColor for the circle restores that color's own alpha.
        this.paint.setAlpha(this.progressAlpha);
        float progressEnd = widthF * this.progressValueRatio;
        canvas.drawRoundRect(0.0f, 0.0f, progressEnd, heightF, min, min, this.paint);
        this.paint.setColor(this.circleColor);
        // The circle's center sits one radius back from the fill's end. With width 200, radius 10
        // and ratio 0.5, it lands at x 90 and touches x 100. At ratio 0, the abs turns -10 into
        // 10.
        canvas.drawCircle(Math.abs(progressEnd - min), min, min, this.paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        // A dimension with an AT_MOST spec is capped to the smaller of the superclass's measured
        // value and the spec size. EXACTLY and UNSPECIFIED dimensions keep the spec size
        // unchanged.
        if (widthMode == View.MeasureSpec.AT_MOST && heightMode == View.MeasureSpec.AT_MOST) {
            widthSize = Math.min(getMeasuredWidth(), widthSize);
            heightSize = Math.min(getMeasuredHeight(), heightSize);
        } else if (widthMode == View.MeasureSpec.AT_MOST) {
            widthSize = Math.min(getMeasuredWidth(), widthSize);
        } else if (heightMode == View.MeasureSpec.AT_MOST) {
            heightSize = Math.min(getMeasuredHeight(), heightSize);
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        invalidate();
    }

    /**
     * This value reaches Paint.setAlpha in onDraw, which works on a 0–255 scale rather than the
     * 0–1 float of the XML attribute.
     */
    public void setProgressAlpha(int progressAlpha) {
        this.progressAlpha = progressAlpha;
        invalidate();
    }

    public void setProgressBarBgColor(int progressBarBgColor) {
        this.progressBarBgColor = progressBarBgColor;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    public void setProgressValueRatio(float progressValueRatio) {
        this.progressValueRatio = progressValueRatio;
        invalidate();
    }
}
