/*
 * Draws a viewfinder over the camera preview: four translucent rectangles mask everything outside
 * a centred square, and a stroked outline marks the square itself. The Paint objects are set up
 * once in the constructor, and onDraw recomputes the geometry from the current size of the view on
 * every pass.
 */
package com.normebex.common.scan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Drawn over the camera preview: dims the preview around the square the barcode is aimed into.
 */
public class ViewfinderView extends View {
    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint();

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x99000000);
        framePaint.setColor(0xFF00C853);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The square is three quarters of the shorter side. For example, a 1080×1920 view gives
        // side 810, left 135 and top 555. The integer division rounds down, so an odd remainder
        // leaves the square one pixel nearer the top or left.
        int side = Math.min(width, height) * 3 / 4;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        // Each of the four mask rectangles covers one region: the full-width band above the
        // square, the strip to its left, the strip to its right, and the full-width band below it.
        // They do not overlap.
        canvas.drawRect(0, 0, width, top, maskPaint);
        canvas.drawRect(0, top, left, top + side, maskPaint);
        canvas.drawRect(left + side, top, width, top + side, maskPaint);
        canvas.drawRect(0, top + side, width, height, maskPaint);
        canvas.drawRect(left, top, left + side, top + side, framePaint);
    }
}
