package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintFormBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView iconIv;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final EditText inputEt;

    @NonNull
    public final TextView helperTv;

    @NonNull
    public final TextView actionTv;

    /**
     * Every argument is stored. titleTv, helperTv and actionTv share the TextView type, so
     * swapping them in the call compiles but binds the wrong views.
     */
    public ConstraintFormBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView iconIv,
            @NonNull TextView titleTv,
            @NonNull EditText inputEt,
            @NonNull TextView helperTv,
            @NonNull TextView actionTv) {
        this.root = root;
        this.iconIv = iconIv;
        this.titleTv = titleTv;
        this.inputEt = inputEt;
        this.helperTv = helperTv;
        this.actionTv = actionTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
