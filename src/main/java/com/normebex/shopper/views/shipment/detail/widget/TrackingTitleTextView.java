/*
 * Compound view that inflates a RelativeLayout title row holding three TextViews, binds them into
 * a RelativeTextBinding2 and adds the row as its only child. setTitles then fills the bound texts
 * and hides the subtitle when the order number is empty.
 */
package com.normebex.shopper.views.shipment.detail.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.binding.RelativeTextBinding2;
import app.activity.util.ShipmentHelper;
import app.feature.tracking.gesture.TitleEllipsisRunnable;

import com.normebex.NormeBex.R;

/**
 * Title row with a main title and a secondary text.
 */
public class TrackingTitleTextView extends FrameLayout {
    public final RelativeTextBinding2 viewBinding;

    public TrackingTitleTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // The row is inflated without a parent, so the addView call below is what attaches it.
        View root = LayoutInflater.from(context).inflate(R.layout.tracking_titlte_container_view, null, false);
        // missingId is moved to each id just before its lookup, so the exception names the first
        // view that was not found.
        int missingId = R.id.anchor_tv;
        TextView anchorTv = (TextView) root.findViewById(R.id.anchor_tv);
        if (anchorTv != null) {
            missingId = R.id.main_title_tv;
            TextView mainTitleTv = (TextView) root.findViewById(R.id.main_title_tv);
            if (mainTitleTv != null) {
                missingId = R.id.other_tv;
                TextView otherTv = (TextView) root.findViewById(R.id.other_tv);
                if (otherTv != null) {
                    RelativeLayout layout = (RelativeLayout) root;
                    viewBinding = new RelativeTextBinding2(layout, anchorTv, mainTitleTv, otherTv);
                    addView(layout);
                    return;
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void setTitles(String orderNum, String title) {
        boolean orderHasValue = !TextUtils.isEmpty(orderNum);
        boolean titleHasValue = !TextUtils.isEmpty(title);
        viewBinding.subtitleText.setText(orderNum);
        ShipmentHelper.setVisibleOrGone(viewBinding.subtitleText, orderHasValue);
        viewBinding.actionText.setText(title);
        // The ellipsis work is posted to the subtitle's message queue, so it runs after this call
        // returns and after the new texts are set. It receives whether the title was non-empty.
        viewBinding.subtitleText.post(new TitleEllipsisRunnable(this, titleHasValue));
    }
}
