/*
 * Handles the Mark as shipped button on the detail screen. It reports the click to the view model,
 * then shows a confirm dialog with the mark-as-shipped message and button text, using a
 * DialogConfirmHandler bound to the same fragment.
 */
package app.ship.checkout;

import android.view.View;

import com.normebex.NormeBex.R;

import app.core2.AppUtils;

/**
 * Mark as shipped 按钮点击事件
 */
public final class MarkAsShippedClickListener implements View.OnClickListener {
    public final ShipDetailFragment fragment;

    public MarkAsShippedClickListener(ShipDetailFragment shipDetailFragment) {
        this.fragment = shipDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ShipDetailFragment fragment = this.fragment;
        // The view id is reported as its decimal string form.
        fragment.getViewModel().reportClick(String.valueOf(view.getId()));
        String message = AppUtils.getStringRes(R.string.ship_detail_msg_mark_as_shipped);
        String positiveText = AppUtils.getStringRes(R.string.ship_detail_mark_as_shipped_positive_text);
        fragment.showConfirmDialog(message, positiveText, new DialogConfirmHandler(fragment));
    }
}
