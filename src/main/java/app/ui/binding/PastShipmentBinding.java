/*
 * Binds a FrameLayout that holds a past-shipment LinearLayout. bind looks the child up by id and
 * fails at once when it is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.normebex.NormeBex.R;

public final class PastShipmentBinding implements ViewBinding {

    public final FrameLayout rootView;
    public final LinearLayout pastShipmentLayout;

    public PastShipmentBinding(
            @NonNull FrameLayout rootView,
            @NonNull LinearLayout pastShipmentLayout) {
        this.rootView = rootView;
        this.pastShipmentLayout = pastShipmentLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PastShipmentBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup break out to the error path with id still holding
        // the resource id that was missing.
        missingId:
        {
            id = R.id.view_past_shipment_ll;
            LinearLayout viewPastShipmentLl = rootView.findViewById(id);
            if (viewPastShipmentLl == null) {
                break missingId;
            }

            return new PastShipmentBinding((FrameLayout) rootView, viewPastShipmentLl);
        }
        // getResourceName turns the numeric id into its resource name, so the exception message
        // names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
