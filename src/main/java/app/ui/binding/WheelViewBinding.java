/*
 * Binds a wheel picker panel: a title, a separator, a cancel text and a WheelView under a
 * LinearLayout root. bind looks each child up by id in turn and throws an exception naming the
 * first one it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.normebex.NormeBex.R;
import com.normebex.shopper.views.widget.wheelview.WheelView;

public final class WheelViewBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final TextView titleView;
    public final TextView cancelView;
    public final WheelView wheelView;

    /**
     * separatorE must be non-null but is kept in no field.
     */
    public WheelViewBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView titleView,
            @NonNull View separatorE,
            @NonNull TextView cancelView,
            @NonNull WheelView wheelView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.cancelView = cancelView;
        this.wheelView = wheelView;
    }

    public static WheelViewBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a nested check fails it still holds the id
        // that was just missing. For example, if wheel_cancel_tv is absent, the message names that
        // id.
        int id = R.id.wheel_title_tv;
        TextView titleView = rootView.findViewById(id);
        if (titleView != null) {
            id = R.id.wheel_separator;
            View separator = rootView.findViewById(id);
            if (separator != null) {
                id = R.id.wheel_cancel_tv;
                TextView cancelView = rootView.findViewById(id);
                if (cancelView != null) {
                    id = R.id.wheel_view;
                    WheelView wheelView = rootView.findViewById(id);
                    if (wheelView != null) {
                        return new WheelViewBinding((LinearLayout) rootView, titleView, separator, cancelView, wheelView);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
