/*
 * FrameLayout that inflates its loading/empty children into itself, keeps handles to the
 * empty-state group and the SpinView, and gives the spinner its drawable.
 */
package com.normebex.common.mvp.viewstate.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.normebex.NormeBex.R;

/**
 * Display loading or empty view
 */

public class LoadingOrEmptyLayout extends FrameLayout {

    public SpinView spinView;
    public ViewGroup emptyLayout;

    /**
     * Only the constructor taking an AttributeSet exists, which is the one used when the view is
     * inflated from XML.
     */
    public LoadingOrEmptyLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot true adds the inflated views directly to this layout, which is why
        // findViewById on this works just below.
        inflater.inflate(R.layout.layout_loading_or_empty_content,
                this, true);

        emptyLayout = findViewById(R.id.layout_empty);
        final TextView txtNull = emptyLayout.findViewById(R.id.tv_null);
        spinView = findViewById(R.id.sv_loading);
        spinView.setImageResource(R.drawable.kprogresshud_load);
    }

    public void setOnReloadClickListener(OnReloadClickListener reloadListener) {
    }

    public interface OnReloadClickListener {
    }
}
