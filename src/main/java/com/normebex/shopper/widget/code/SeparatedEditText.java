/*
 * Draws a code field as a row of rounded boxes with one character centred in each, in place of the
 * platform's text and caret. The box count comes from the field's length filter. onTextChanged
 * keeps the selection at the end and tells the listener whether the text fills every box. A Timer
 * is started on attach and cancelled on detach, and runs CaretBlinkTask at a fixed rate; onDraw
 * draws the caret line in the first empty box only while cursorShowing is set and the field has
 * focus.
 */
package com.normebex.shopper.widget.code;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.widget.edit.CaretBlinkTask;
import app.widget.edit.NoOpActionModeCallback;

import java.util.Timer;

/**
 * A code field drawn as one box per character (android:maxLength boxes, 6 without it), with a
 * blinking caret in the box being typed. Reports whether the code is complete on every change.
 */
public class SeparatedEditText extends AppCompatEditText {
    private static final long BLINK_MILLIS = 500L;

    public interface InputListener {
        void onInputComplete(CharSequence text);

        void onInputIncomplete(CharSequence text);
    }

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private int spacing;
    /**
     * Volatile so that a change made on another thread is seen by onDraw on the UI thread.
     */
    private volatile boolean cursorShowing;
    private InputListener inputListener;
    private Timer timer;

    public SeparatedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The platform caret is hidden because onDraw draws its own; long-press is turned off so
        // no text selection starts.
        setCursorVisible(false);
        setLongClickable(false);
        setCustomSelectionActionModeCallback(new NoOpActionModeCallback());
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(2f);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
        invalidate();
    }

    public void setTextChangedListener(InputListener listener) {
        this.inputListener = listener;
    }

    public boolean isCursorShowing() {
        return cursorShowing;
    }

    public void setCursorShowing(boolean cursorShowing) {
        this.cursorShowing = cursorShowing;
    }

    /**
     * The first length filter found gives the count: android:maxLength="4" yields 4, and with no
     * length filter the count is 6.
     */
    private int boxCount() {
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                return ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        return 6;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Keeps typing at the end, the only place a box field can edit.
        if (text != null && getSelectionStart() != text.length()) {
            setSelection(text.length());
        }
        if (inputListener != null && text != null) {
            // Complete at or above the box count: with 6 boxes, 5 characters report incomplete and
            // 6 report complete.
            if (text.length() >= boxCount()) {
                inputListener.onInputComplete(text);
            } else {
                inputListener.onInputIncomplete(text);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new Timer on each attach, since a cancelled Timer cannot schedule again; a delay of 0
        // starts the blink at once, then it repeats every 500 ms.
        timer = new Timer();
        timer.scheduleAtFixedRate(new CaretBlinkTask(this), 0, BLINK_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops the Timer's thread, so no blink task runs after the view leaves the
        // window.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = boxCount();
        // Padding and the gaps between boxes are subtracted first. For example, width 340, padding
        // 10 on each side, spacing 8 and 6 boxes give (340 − 20 − 40) / 6 ≈ 46.7 px per box.
        float width = (getWidth() - getPaddingLeft() - getPaddingRight() - spacing * (count - 1f)) / count;
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        CharSequence text = getText() == null ? "" : getText();
        boxPaint.setColor(getCurrentTextColor());
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextSize(getTextSize());
        for (int i = 0; i < count; i++) {
            float left = getPaddingLeft() + i * (width + spacing);
            box.set(left, getPaddingTop(), left + width, getPaddingTop() + height);
            canvas.drawRoundRect(box, 8f, 8f, boxPaint);
            if (i < text.length()) {
                // Centres the glyph vertically: ascent is negative, so (descent + ascent) / 2 is
                // the offset from the baseline to the middle of the text.
                float baseline = box.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
                canvas.drawText(text, i, i + 1, box.centerX(), baseline, textPaint);
            } else if (i == text.length() && cursorShowing && isFocused()) {
                // The caret spans the middle half of the box's height.
                canvas.drawLine(box.centerX(), box.top + height / 4, box.centerX(), box.bottom - height / 4, textPaint);
            }
        }
    }
}
