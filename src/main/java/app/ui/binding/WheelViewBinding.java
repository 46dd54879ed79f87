package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.normebex.shopper.views.widget.wheelview.WheelView;

public final class WheelViewBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final TextView titleView;
    public final TextView cancelView;
    public final WheelView wheelView;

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

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
