/*
 * Holds the views of a scrolling form with name, email and password inputs plus title, hint and
 * error texts, all under a NestedScrollView that getRoot returns. Every field is set once by the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * 带表单的滚动视图绑定。
 */
public final class FormScrollBinding implements ViewBinding {

    @NonNull
    public final NestedScrollView root;

    @NonNull
    public final EditText nameEt;

    @NonNull
    public final EditText emailEt;

    @NonNull
    public final EditText passwordEt;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final TextView hintTv;

    @NonNull
    public final TextView errorTv;

    /**
     * The three EditText arguments share one type and the three TextView arguments another, so
     * only their order in the call decides which field receives which view; for example, passing
     * emailEt before nameEt would swap the two inputs.
     */
    public FormScrollBinding(
            @NonNull NestedScrollView root,
            @NonNull EditText nameEt,
            @NonNull LinearLayout nameLayout,
            @NonNull EditText emailEt,
            @NonNull LinearLayout emailLayout,
            @NonNull EditText passwordEt,
            @NonNull LinearLayout passwordLayout,
            @NonNull TextView titleTv,
            @NonNull TextView hintTv,
            @NonNull TextView errorTv) {
        this.root = root;
        this.nameEt = nameEt;
        this.emailEt = emailEt;
        this.passwordEt = passwordEt;
        this.titleTv = titleTv;
        this.hintTv = hintTv;
        this.errorTv = errorTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
