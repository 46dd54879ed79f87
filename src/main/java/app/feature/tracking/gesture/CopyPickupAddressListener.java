/*
 * Click handler that copies the address it was built with to the clipboard through ShipmentHelper
 * and then shows a short confirmation toast from a string resource; the copied text is fixed when
 * the listener is created.
 */
package app.feature.tracking.gesture;

import android.view.View;

import app.activity.util.ShipmentHelper;
import com.normebex.NormeBex.R;
import com.blankj.utilcode.util.ToastUtils;

public final class CopyPickupAddressListener implements View.OnClickListener {
    public final String address;

    @Override
    public final void onClick(View view) {
        ShipmentHelper.copyToClipboard(this.address);
        ToastUtils.showShort(R.string.tracking_copy_pickup_address_toast_text);
    }

    public CopyPickupAddressListener(String address) {
        this.address = address;
    }
}
