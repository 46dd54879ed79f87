/*
 * Binds a password entry block. bind looks up each required child of a given RelativeLayout by
 * resource ID in a fixed order and fails with the first ID that is missing. On success it hands
 * the found views to the constructor, which keeps the input field, an image named eyeIv, several
 * containers and two message texts, and getRoot returns the RelativeLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.normebex.NormeBex.R;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PasswordInputBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final RelativeLayout clearRl;

    @NonNull
    public final AppCompatEditText inputEt;

    @NonNull
    public final ImageView eyeIv;

    @NonNull
    public final RelativeLayout editRl;

    @NonNull
    public final TextView invalidTv;

    @NonNull
    public final TextView minLengthTv;

    /**
     * The field editRl receives the view that bind found under eyes_rl, while the view with ID
     * edit_rl arrives as editLayout; clearIconIv receives clear_iv.
     */
    public PasswordInputBinding(
            @NonNull RelativeLayout root,
            @NonNull ImageView clearIconIv,
            @NonNull RelativeLayout clearRl,
            @NonNull RelativeLayout editLayout,
            @NonNull AppCompatEditText inputEt,
            @NonNull ImageView eyeIv,
            @NonNull RelativeLayout editRl,
            @NonNull TextView invalidTv,
            @NonNull TextView minLengthTv) {
        this.root = root;
        this.clearRl = clearRl;
        this.inputEt = inputEt;
        this.eyeIv = eyeIv;
        this.editRl = editRl;
        this.invalidTv = invalidTv;
        this.minLengthTv = minLengthTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Expects the inflated root of the password layout. It is cast to RelativeLayout only after
     * every child has been found, so a root of another type throws ClassCastException at that
     * point.
     */
    @NonNull
    public static PasswordInputBinding bind(@NonNull View view) {
        // id holds the first view that was not found when the lookup fails
        int id = R.id.clear_iv;
        // Each lookup is nested inside the previous success, so the first null skips the rest and
        // falls through with id still set to that view's ID; for example, if clear_iv and clear_rl
        // exist but edit_rl does not, the exception names edit_rl.
        ImageView clearIv = view.findViewById(id);
        if (clearIv != null) {
            id = R.id.clear_rl;
            RelativeLayout clearRl = view.findViewById(id);
            if (clearRl != null) {
                id = R.id.edit_rl;
                RelativeLayout editRl = view.findViewById(id);
                if (editRl != null) {
                    id = R.id.et;
                    AppCompatEditText et = view.findViewById(id);
                    if (et != null) {
                        id = R.id.eye_mode_iv;
                        ImageView eyeModeIv = view.findViewById(id);
                        if (eyeModeIv != null) {
                            id = R.id.eyes_rl;
                            RelativeLayout eyesRl = view.findViewById(id);
                            if (eyesRl != null) {
                                id = R.id.invalid_tv;
                                TextView invalidTv = view.findViewById(id);
                                if (invalidTv != null) {
                                    id = R.id.password_min_length_tv;
                                    TextView passwordMinLengthTv = view.findViewById(id);
                                    if (passwordMinLengthTv != null) {
                                        return new PasswordInputBinding(
                                                (RelativeLayout) view,
                                                clearIv,
                                                clearRl,
                                                editRl,
                                                et,
                                                eyeModeIv,
                                                eyesRl,
                                                invalidTv,
                                                passwordMinLengthTv);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its readable package:type/name form, so the
        // message shows which view the layout lacks.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
