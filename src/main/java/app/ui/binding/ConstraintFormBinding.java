/*
 * Groups the views of a form laid out in a ConstraintLayout: an image, a text label, an editable
 * input and two more text views. Every field is set once by the constructor, and getRoot returns
 * the ConstraintLayout.
 */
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
    public final ImageView checkIv;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final EditText otherContentEt;

    @NonNull
    public final TextView wordCount;

    @NonNull
    public final TextView wordTotal;

    /**
     * Every argument is stored. titleTv, wordCount and actionTv share the TextView type, so
     * swapping them in the call compiles but binds the wrong views.
     */
    public ConstraintFormBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView iconIv,
            @NonNull TextView titleTv,
            @NonNull EditText inputEt,
            @NonNull TextView helperTv,
            @NonNull TextView actionTv) {
        // Parameter names differ from field names: iconIv becomes checkIv, titleTv becomes
        // contentTv, inputEt becomes otherContentEt, helperTv becomes wordCount and actionTv
        // becomes wordTotal, so argument position alone decides which view lands in each field.
        this.root = root;
        this.checkIv = iconIv;
        this.contentTv = titleTv;
        this.otherContentEt = inputEt;
        this.wordCount = helperTv;
        this.wordTotal = actionTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
