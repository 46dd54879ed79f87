/*
 * Draws text on a rounded speech bubble with a small arrow, filled with a two-color diagonal
 * gradient, with an optional border and a periodic sweep of a drawable across it. XML attributes
 * are read once at construction, and each layout rebuilds the bubble path. The draw pass uses that
 * path for the border, as a mask for the gradient and as a clip for the sweep. Attaching posts the
 * first sweep after 200 ms, each sweep animator posts the next one 10 s after it finishes, and
 * detaching cancels the pending post and the running animator. The animators write the sweep
 * position into progress, 0 to 100, and the draw pass reads it.
 */
package com.normebex.common.widget.guideview;

import app.core2.AppUtils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import lib.base.common.R;
import lib.base.common.widget.guide.TriangleTarget;
import lib.tools.android.util.DensityUtils;

/**
 * 带阴影，带箭头背景的文本View
 */
public class BlingTextView extends AppCompatTextView implements TriangleTarget {

    public static int defaultTriangleHeight = DensityUtils.dp(5.0f);
    /**
     * When true the arrow points up from the top edge: the path is built with the arrow at the
     * bottom and then turned 180 degrees about the view center, and the reserved padding moves to
     * the top.
     */
    public boolean isBelow;
    public Paint fillPaint;
    public Paint shinePaint;
    public Paint gradientPaint;
    public Paint strokePaint;

    public boolean playAnimation;
    public boolean needStroke = false;
    /**
     * Holds twice the XML border width; see initAttributes.
     */
    public int strokeWidth = 0;
    public int strokeColor = Color.parseColor("#ff277a");
    public int radius = DensityUtils.dp(4.0f);
    public int triangleHeight = defaultTriangleHeight;
    public int triangleWidth = DensityUtils.dp(9.0f);
    /**
     * Horizontal shift of the arrow from the bubble center in pixels, stored negated when isBelow
     * because the 180-degree turn mirrors x.
     */
    public int triangleOffset;
    public int startColor = Color.parseColor("#f93265");
    public int endColor = Color.parseColor("#f42c95");
    public int tipRadius = DensityUtils.dp(3.5f);
    public int angle = 60;
    public int shineWidth = DensityUtils.dp(32.0f);
    public Path bubblePath;

    public int blingResId = R.drawable.bling_text_shadower;

    public boolean enableTriangle = true;

    public final boolean alwaysTrue = true;
    public final boolean alwaysFalse = false;

    @Override
    public int getTriangleOffset() {
        // Returns the stored value, so with isBelow it is the negation of what setTriangleOffset
        // received.
        return triangleOffset;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Set to -1 on each layout so the shine gradient is rebuilt for the new size.
     */
    public int shineSpan = -1;

    public int shineMargin = 0;

    /**
     * Intrinsic width over intrinsic height of the sweep drawable, which keeps its shape when it
     * is stretched to the view height.
     */
    public float blingAspect = 1f;

    /**
     * Sweep position from 0 (drawable just off the left edge) to 100 (just off the right edge); 0
     * also holds between passes.
     */
    public int progress = 0;
    public Drawable blingDrawable;

    /**
     * Built from code, playAnimation keeps its field default of false, so no sweep runs until
     * setPlayAnimation(true) or playRepeatedShine is called.
     */
    public BlingTextView(Context context) {
        super(context);
        initAttributes(null);
    }

    public BlingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public BlingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Nothing is posted while playAnimation is off.
        scheduleShine(200);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animRunnable != null) {
            // Clearing the flag also makes a later onAttachedToWindow skip scheduling, so a
            // reattached view stays still until the animation is turned back on.
            playAnimation = false;
            removeCallbacks(animRunnable);
        }
        cancelAnimation();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The border is drawn first and unclipped; the fill then covers its inner half, so only
        // the outer half stays visible.
        drawStroke(canvas);
        canvas.save();
        drawFillGradient(canvas);
        super.onDraw(canvas);
        if (bubblePath != null) {
            // Clips only the sweep to the bubble; the restore below removes the clip.
            canvas.clipPath(bubblePath);
        }
        drawBling(canvas);
        canvas.restore();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        shineSpan = -1;
        buildBubblePath(width, height);

        // Example with width 200 and angle 60: shineWidth 40, then 40 / sin 60° ≈ 46.2, cast to 46
        // and halved to a shineMargin of 23.
        shineWidth = width / 5;
        shineMargin = (int) (shineWidth / Math.sin(angle * Math.PI / 180)) >> 1;
    }

    private void loadBlingDrawable() {
        if (!playAnimation) {
            return;
        }
        blingDrawable = AppUtils.getDrawableRes(blingResId);
        // The drawable is fetched only while playAnimation is on, so blingDrawable stays null for
        // a view that never animates.
        blingAspect = (float) blingDrawable.getIntrinsicWidth() / blingDrawable.getIntrinsicHeight();
    }

    public Runnable animRunnable;
    public ValueAnimator animator;

    public void startShine() {
        // Clears pending posts and cancels any running pass so only one sweep animator is alive at
        // a time.
        if (animRunnable != null){
            removeCallbacks(animRunnable);
        }
        cancelAnimation();
        // Values map one to one to milliseconds: two 400 ms sweeps, at 0–400 and 900–1300, with
        // progress held at 0 in between.
        animator = ValueAnimator.ofInt(0, 1300);
        animator.setDuration(1300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (int) animation.getAnimatedValue();
                if (val > 400 && val < 900) {
                    if (progress != 0) {
                        progress = 0;
                        invalidate();
                    }
                    return;
                }
                int total = 900;
                int playSpan = 400;
                // Example: value 1100 gives 1100 % 900 = 200, then 200 * 100 / 400 = 50, half way
                // across.
                final int pro = val % total * 100 / playSpan;
                progress = pro;
                invalidate();
                // The update that reports 1300 chains the next pass 10 s later through the shared
                // runnable.
                if (val == 1300) {
                    scheduleShine(10_000);
                }
            }
        });
        animator.start();
    }

    private void drawBling(Canvas canvas) {
        if (!playAnimation) {
            return;
        }
        drawBlingDrawable(canvas);
    }

    private void drawFillGradient(Canvas canvas) {
        if (bubblePath == null || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        canvas.save();
        // Draws the path in the opaque default paint color to give the layer a bubble-shaped
        // alpha, then paints a full-size rectangle with SRC_IN so the gradient keeps only that
        // shape, antialiased edges included.
        canvas.clipPath(bubblePath);
        canvas.drawPath(bubblePath, fillPaint);
        // Built on the first draw and reused afterwards, so it keeps the colors and the size of
        // that draw.
        if (gradientPaint == null) {
            gradientPaint = new Paint();
            if (startColor == endColor) {
                gradientPaint.setColor(startColor);
            } else {
                Shader gradient = new LinearGradient(0, 0, getWidth(), getHeight(),
                        new int[]{startColor, endColor}, new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP);
                gradientPaint.setShader(gradient);
            }
            gradientPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }
        canvas.drawRect(0, 0, getWidth(), getHeight(), gradientPaint);
        canvas.restore();
    }

    private void drawShine(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        if (shinePaint == null || shineSpan <= 0) {
            shinePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

            final int width01 = shineWidth >> 1;

            double pi = Math.PI * angle / 180;
            shineSpan = (int) (height / Math.tan(pi)) + shineMargin;
            final int dx = (int) (width01 * Math.sin(pi));
            final int dy = (int) (width01 * Math.cos(pi));
            Shader gradient = new LinearGradient(-dx, height - dy, dx, height + dy,
                    new int[]{Color.TRANSPARENT, Color.argb(128, 255, 255, 255), Color.TRANSPARENT},
                    new float[]{0.0f, 0.5f, 1.0f}, Shader.TileMode.CLAMP);
            shinePaint.setShader(gradient);
        }

        // sweep from fully left of the view to fully right of it as progress goes 0..100
        int total = shineSpan + width + shineMargin;
        int startX = total * progress / 100 - shineSpan - shineMargin;
        canvas.save();
        canvas.translate(startX, 0);
        canvas.drawRect(-startX, 0, width, height, shinePaint);
        canvas.restore();
    }

    private void drawBlingDrawable(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        int defaultW = (int) (height * blingAspect);
        // Example with width 200, height 40 and blingAspect 0.5: the drawable is 20 wide, and
        // progress 50 puts its left edge at 220 * 50 / 100 - 20 = 90; progress 0 gives -20 and 100
        // gives 200.
        int startX = (width + defaultW) * progress / 100 - defaultW;
        blingDrawable.setBounds(startX, 0, startX + defaultW, height);
        blingDrawable.draw(canvas);
    }

    private void drawStroke(Canvas canvas) {
        if (!needStroke || strokeWidth <= 0) {
            return;
        }
        if (bubblePath != null) {
            canvas.drawPath(bubblePath, strokePaint);
        }
    }

    private void initAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BlingTextView);
            isBelow = a.getBoolean(R.styleable.BlingTextView_app_is_below, false);
            startColor = a.getColor(R.styleable.BlingTextView_app_start_color, startColor);
            endColor = a.getColor(R.styleable.BlingTextView_app_end_color, endColor);
            strokeColor = a.getColor(R.styleable.BlingTextView_app_stroke_color, strokeColor);
            // Defaults to true when inflated from XML, unlike the field default the code-only
            // constructor keeps.
            playAnimation = a.getBoolean(R.styleable.BlingTextView_app_play_animation, true);
            needStroke = a.getBoolean(R.styleable.BlingTextView_app_need_stroke, needStroke);
            enableTriangle = a.getBoolean(R.styleable.BlingTextView_app_enable_triangle, true);
            // Doubled because the path is inset by half this value, the border is centered on the
            // path and the fill hides its inner half; the visible ring is then the XML width,
            // touching the view edge.
            strokeWidth = a.getDimensionPixelSize(R.styleable.BlingTextView_app_stroke_width, strokeWidth) * 2;
            radius = a.getDimensionPixelSize(R.styleable.BlingTextView_app_radius_size, radius);
            blingResId = a.getResourceId(R.styleable.BlingTextView_app_bling_res, blingResId);
            triangleHeight = a.getDimensionPixelSize(R.styleable.BlingTextView_app_triangle_height, triangleHeight);
            triangleWidth = a.getDimensionPixelSize(R.styleable.BlingTextView_app_triangle_width, triangleWidth);
            a.recycle();
        }
        if (!isBelow) {
            // Reserves room below the text for the arrow, which occupies the bottom triangleHeight
            // pixels. With isBelow, the arrow sits on top and the room is reserved above instead.
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + triangleHeight);
        } else {
            setPadding(getPaddingLeft(), getPaddingTop() + triangleHeight, getPaddingRight(), getPaddingBottom());
        }
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        loadBlingDrawable();
        // Renders the view into a software bitmap, which gives the SRC_IN fill in drawFillGradient
        // the view's own pixels to composite against.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    private void computeShineMargin() {
        if (!playAnimation) {
            return;
        }
        double pi = Math.PI * angle / 180;
        int sinA = (int) (shineWidth / Math.sin(pi));
        shineMargin = sinA >> 1;
        setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    }

    private void buildBubblePath(int w, int h) {
        if (!enableTriangle) {
            bubblePath = new Path();
            // Without an arrow the rounded rectangle still leaves free the triangleHeight strip on
            // the side where padding was reserved, and is inset by half the border width on every
            // edge.
            bubblePath.addRoundRect(new RectF(strokeWidth / 2f, (isBelow ? triangleHeight : 0) + strokeWidth / 2f,
                    w - strokeWidth / 2f, h - (isBelow ? 0 : triangleHeight) - strokeWidth / 2f),
                    radius, radius, Path.Direction.CW);
            return;
        }
        bubblePath = new Path();
        RectF rect = new RectF(0 + strokeWidth / 2f, 0 + strokeWidth / 2f,
                w - strokeWidth / 2f, h - triangleHeight - strokeWidth / 2f);
        bubblePath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Starts the arrow as a second sub-path at the left end of its base, on the bottom edge of
        // the rectangle; in w - triangleWidth >> 1 the subtraction happens before the shift.
        bubblePath.moveTo((w - triangleWidth >> 1) + triangleOffset, h - triangleHeight - strokeWidth / 2f);

        final float r = tipRadius * 1f / 2;
        // By similar triangles, the height above the tip at which the arrow is tipRadius wide;
        // with height 10, width 18 and tipRadius 7, a = 70 / 18 ≈ 3.9.
        float a = triangleHeight * tipRadius * 1f / triangleWidth;
        // (rx, ry) is the arrow's left side at that height; the circle center (cx, cy) lies half a
        // tipRadius to its right and r²/a higher, and distance is the radius through (rx, ry).
        float rx = ((w - tipRadius) >> 1) + triangleOffset;
        float ry = h - a;
        float distance = (float) Math.sqrt(r * r + (r * r / a) * (r * r / a));
        float cx = rx + r, cy = ry - (r * r / a);
        // Half the arrow's apex angle in degrees, shadowing the angle field; for half-width 9 and
        // height 10 it is atan 0.9 ≈ 42.
        float angle = (float) (Math.atan((float) (triangleWidth >> 1) / triangleHeight) * 180 / Math.PI);

        RectF oval = new RectF(cx - distance, cy - distance,
                cx + distance, cy + distance);

        bubblePath.lineTo(rx, ry);
        // Starts at 90 + angle, left of straight down, and sweeps back by twice the angle through
        // the bottom of the circle, rounding the tip.
        bubblePath.arcTo(oval, 90 + angle, -angle * 2);
        bubblePath.lineTo((w + triangleWidth >> 1) + triangleOffset, h - triangleHeight - strokeWidth / 2);
        bubblePath.close();
        if (isBelow) {
            Matrix m = new Matrix();
            // Turning about the view center moves the arrow into the top padding that isBelow
            // reserved and mirrors its offset.
            m.setRotate(180, w / 2, h / 2);
            bubblePath.transform(m);
        }
    }

    public void setPlayAnimation(boolean playAnimation) {
        this.playAnimation = playAnimation;
        // Turning off only stops drawing and rescheduling; a running animator keeps updating
        // progress until cancelled.
        if (playAnimation) {
            loadBlingDrawable();
        }
    }

    @Override
    public void setTriangleOffset(int offset) {
        // Example with isBelow: an offset of 10 is stored as -10, and after the rotation the arrow
        // ends 10 pixels right of center. Before layout only the value is stored and onLayout uses
        // it.
        if (triangleOffset != (isBelow ? -offset : offset)) {
            this.triangleOffset = isBelow ? -offset : offset;
            if (getWidth() > 0 && getHeight() > 0) {
                buildBubblePath(getWidth(), getHeight());
                invalidate();
            }
        }
    }

    public void scheduleShine(int delay) {
        if (!playAnimation) {
            return;
        }
        // The runnable is created once and reused, so removeCallbacks in startShine clears every
        // pending post of it, including duplicates from repeated calls.
        if (animRunnable == null) {
            synchronized (Runnable.class) {
                if (animRunnable == null) {
                    animRunnable = new Runnable() {
                        @Override
                        public void run() {
                            startShine();
                        }
                    };
                }
            }
        }
        postDelayed(animRunnable, delay);
    }

    /**
     * 周期性的执行动画
     *
     * @param play    动画时长 ms
     * @param wait    非动画时长 ms
     * @param loop    重复次数
     */
    public void playRepeatedShine(final int play, final int wait, int loop) {
        // Turning the animation on first loads the drawable and lets drawBling draw.
        setPlayAnimation(true);
        if (animRunnable != null) {
            removeCallbacks(animRunnable);
        }
        cancelAnimation();
        // The value runs over play + wait milliseconds, and setRepeatCount(loop) replays the cycle
        // loop more times after the first.
        final int total = play + wait;
        animator = ValueAnimator.ofInt(0, total);
        animator.setDuration(total);
        animator.setRepeatCount(loop);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (int) animation.getAnimatedValue();
                // Values strictly between play and total - play hold progress at 0.
                if (val > play && val < total - play) {
                    if (progress != 0) {
                        progress = 0;
                        invalidate();
                    }
                    return;
                }
                // Values 0 to play map to progress 0 to 100; with play 400, value 200 gives 200 *
                // 100 / 400 = 50.
                progress = val % (play + wait) * 100 / play;
                invalidate();
            }
        });
        // Unlike startShine, nothing here posts another pass when the repeats end.
        animator.start();
    }
}
