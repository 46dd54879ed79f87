/*
 * An EditText that wraps each input connection handed to the keyboard in a
 * TrackingInputConnection, so that a TrackingInputListener can receive its input events whether it
 * is attached before or after the keyboard connects.
 */
package com.normebex.framework.widget.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

import app.ui.tracking.input.TrackingInputConnection;
import app.ui.tracking.input.TrackingInputListener;

public class KeyBoardEditText extends AppCompatEditText {
    public TrackingInputConnection inputConnection;
    public TrackingInputListener listener;

    public KeyBoardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection inputConnection = super.onCreateInputConnection(outAttrs);
        this.inputConnection = new TrackingInputConnection(inputConnection, true);
        if (listener != null) {
            this.inputConnection.listener = listener;
        }
        return this.inputConnection;
    }

    /**
     * Stores the listener for connections created later and also sets it on the current wrapper,
     * so calls made before or after onCreateInputConnection both reach it.
     */
    public void setOnTextInputListener(TrackingInputListener listener) {
        if (inputConnection != null) {
            inputConnection.listener = listener;
        }
        this.listener = listener;
    }
}
