/*
 * Image view that draws its drawable rotated by the rotation field around its centre. Each time it
 * is attached to a window it sets the attached flag and posts a SpinRunnable built around itself;
 * detaching clears the flag.
 */
package com.normebex.common.mvp.viewstate.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.mvp.spin.SpinRunnable;

import com.normebex.NormeBex.R;

/**
 * SpinView
 */

public class SpinView extends AppCompatImageView {

    public Runnable spinTask;
    public int animationSpeed;
    public float rotation;
    public boolean attached;

    public SpinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.kprogresshud_load);
        animationSpeed = 83;
        spinTask = new SpinRunnable(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        post(spinTask);
    }

    @Override
    public void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Rotating the canvas before super.onDraw turns the drawable; integer division puts the
        // pivot at 50 for a width of 101.
        canvas.rotate(rotation, getWidth() / 2, getHeight() / 2);
        super.onDraw(canvas);
    }

    public void setAnimationSpeed(float scale) {
        // Divides the same default 83 by scale and truncates: scale 2 gives 41, scale 0.5 gives
        // 166.
        animationSpeed = (int) (83.0F / scale);
    }

}
