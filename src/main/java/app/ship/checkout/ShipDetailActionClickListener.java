/*
 * Forwards a tap on the detail screen's bottom button to onBottomActionClick, but only once the
 * view model's page state holds a value. Taps made before that are ignored.
 */
package app.ship.checkout;

import android.view.View;


/**
 * 详情底部button点击事件
 */
public final class ShipDetailActionClickListener implements View.OnClickListener {
    public final ShipDetailFragment fragment;

    public ShipDetailActionClickListener(ShipDetailFragment shipDetailFragment) {
        this.fragment = shipDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ShipDetailFragment fragment = this.fragment;
        if (fragment.getViewModel().getPageState().getValue() != null) {
            fragment.onBottomActionClick();
        }
    }
}
