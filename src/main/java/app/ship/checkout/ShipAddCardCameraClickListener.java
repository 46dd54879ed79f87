/*
 * Camera button handler on the add card screen. It hides the keyboard, then either continues
 * straight to cameraStoragePermissionGrand or first asks for the camera permission, depending on
 * the Android version.
 */
package app.ship.checkout;

import android.os.Build;
import android.view.View;

import app.ui.binding.ShipAddCardBinding;
import app.util2.App;
import app.util2.ViewUtils;
import com.normebex.common.permission.AcPermission;
import com.normebex.shopper.views.ship.fragment.ShipAddCardFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ShipAddCardCameraClickListener implements View.OnClickListener {
    public final ShipAddCardFragment fragment;

    public ShipAddCardCameraClickListener(ShipAddCardFragment shipAddCardFragment) {
        this.fragment = shipAddCardFragment;
    }

    @Override
    public final void onClick(View view) {
        ShipAddCardFragment shipAddCardFragment = this.fragment;
        Intrinsics.checkNotNullParameter(shipAddCardFragment, "this$0");
        ShipAddCardBinding shipAddCardBinding = shipAddCardFragment.binding;
        if (shipAddCardBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ViewUtils.hideKeyboard(shipAddCardBinding.root);
        // Before API 23, permissions are granted at install time, so there is nothing to request.
        // From API 23 on, the CAMERA permission is requested with request code 1 through
        // AcPermission bound to this fragment.
        if (Build.VERSION.SDK_INT < 23) {
            shipAddCardFragment.cameraStoragePermissionGrand();
        } else {
            AcPermission.bind(shipAddCardFragment).requestCode(1).permissions("android.permission.CAMERA").request(App.instance);
        }
    }
}
