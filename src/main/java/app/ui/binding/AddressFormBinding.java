/*
 * Holds direct references to the views of an address entry form, so callers can read and write the
 * name, phone, email, street, address, city, state, zip, country and note fields without looking
 * each one up by ID. The constructor receives every view from whoever inflated the layout and
 * stores each exposed field from the argument of the same name. getRoot hands back the outer
 * LinearLayout for attaching to a screen or dialog. Nothing is looked up or checked here: @NonNull
 * is not enforced at runtime, so each field is exactly the reference passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.normebex.shopper.views.widget.ClearEditText;

public final class AddressFormBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * cityField is typed as TextView, not EditText, so callers get only TextView methods through
     * it, unlike the name, address and street inputs.
     */
    @NonNull
    public final TextView cityField;

    @NonNull
    public final TextView cityHint;

    @NonNull
    public final TextView cityLabel;

    @NonNull
    public final TextView contactLabel;

    @NonNull
    public final TextView addressHint;

    @NonNull
    public final ClearEditText addressInput;

    @NonNull
    public final TextView addressLabel;

    @NonNull
    public final ClearEditText nameInput;

    @NonNull
    public final TextView nameLabel;

    @NonNull
    public final TextView noteLabel;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final View dividerView;

    /**
     * zipField is a ClearEditText, while zipInput further down is a plain EditText; they are
     * separate arguments, so code must use the one whose type matches the widget it means.
     */
    @NonNull
    public final ClearEditText zipField;

    @NonNull
    public final TextView zipHintText;

    @NonNull
    public final TextView zipLabel;

    @NonNull
    public final ClearEditText emailInput;

    @NonNull
    public final TextView emailHint;

    @NonNull
    public final TextView emailLabel;

    /**
     * countryField (ClearEditText) and countryInput (plain EditText) are separate arguments of
     * different types, like the zip pair.
     */
    @NonNull
    public final ClearEditText countryField;

    @NonNull
    public final TextView countryHintText;

    @NonNull
    public final TextView countryLabel;

    @NonNull
    public final ClearEditText extraInput;

    /**
     * noteInput, countryInput, stateInput and zipInput are plain EditText, not ClearEditText, so
     * anything that relies on ClearEditText behaviour does not apply to them.
     */
    @NonNull
    public final EditText noteInput;

    @NonNull
    public final ClearEditText streetInput;

    @NonNull
    public final TextView streetHint;

    @NonNull
    public final TextView streetLabel;

    @NonNull
    public final EditText countryInput;

    @NonNull
    public final TextView phoneLabel;

    @NonNull
    public final ClearEditText phoneInput;

    /**
     * stateLabel, stateHintText, stateInput and stateHint are four distinct state views; stateHint
     * and stateHintText are both TextViews and are told apart only by which argument filled them.
     */
    @NonNull
    public final TextView stateLabel;

    @NonNull
    public final TextView stateHintText;

    @NonNull
    public final EditText stateInput;

    @NonNull
    public final TextView stateHint;

    @NonNull
    public final EditText zipInput;

    @NonNull
    public final TextView titleText;

    /**
     * Arguments are positional and most are TextViews, so passing two of them in the wrong order
     * still compiles and only shows up as text in the wrong place; callers must follow this exact
     * sequence.
     */
    public AddressFormBinding(
            @NonNull LinearLayout rootView,
            @NonNull RelativeLayout contentLayout,
            @NonNull TextView titleText,
            @NonNull TextView nameLabel,
            @NonNull TextView nameHint,
            @NonNull TextView stateArrow,
            @NonNull TextView stateLabel,
            @NonNull TextView cityField,
            @NonNull TextView cityArrow,
            @NonNull TextView countryArrow,
            @NonNull TextView countryLabel,
            @NonNull NestedScrollView scrollView,
            @NonNull TextView noteHint,
            @NonNull TextView cityLabel,
            @NonNull TextView noteLabel,
            @NonNull TextView contactHint,
            @NonNull TextView phoneHint,
            @NonNull TextView contactLabel,
            @NonNull TextView phoneLabel,
            @NonNull TextView emailHintLabel,
            @NonNull TextView zipHint,
            @NonNull TextView emailLabel,
            @NonNull View separatorView,
            @NonNull TextView zipLabel,
            @NonNull EditText noteInput,
            @NonNull TextView addressLabel,
            @NonNull ClearEditText nameInput,
            @NonNull ClearEditText phoneInput,
            @NonNull TextView addressHint,
            @NonNull ClearEditText emailInput,
            @NonNull TextView emailHint,
            @NonNull ClearEditText addressInput,
            @NonNull TextView streetLabel,
            @NonNull TextView cityHint,
            @NonNull EditText countryInput,
            @NonNull View headerContainer,
            @NonNull EditText stateInput,
            @NonNull TextView stateHint,
            @NonNull ClearEditText zipField,
            @NonNull ClearEditText streetInput,
            @NonNull TextView streetHint,
            @NonNull ClearEditText countryField,
            @NonNull TextView countryHintText,
            @NonNull ClearEditText extraInput,
            @NonNull TextView zipHintText,
            @NonNull TextView stateHintText,
            @NonNull EditText zipInput,
            @NonNull View dividerView
    ) {
        // Assignments follow the argument list rather than the field declarations, and every field
        // takes the argument with its own name.
        this.rootView = rootView;
        this.titleText = titleText;
        this.nameLabel = nameLabel;
        this.stateLabel = stateLabel;
        this.cityField = cityField;
        this.countryLabel = countryLabel;
        this.scrollView = scrollView;
        this.cityLabel = cityLabel;
        this.noteLabel = noteLabel;
        this.contactLabel = contactLabel;
        this.phoneLabel = phoneLabel;
        this.emailLabel = emailLabel;
        this.zipLabel = zipLabel;
        this.noteInput = noteInput;
        this.addressLabel = addressLabel;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.addressHint = addressHint;
        this.emailInput = emailInput;
        this.emailHint = emailHint;
        this.addressInput = addressInput;
        this.streetLabel = streetLabel;
        this.cityHint = cityHint;
        this.countryInput = countryInput;
        this.stateInput = stateInput;
        this.stateHint = stateHint;
        this.zipField = zipField;
        this.streetInput = streetInput;
        this.streetHint = streetHint;
        this.countryField = countryField;
        this.countryHintText = countryHintText;
        this.extraInput = extraInput;
        this.zipHintText = zipHintText;
        this.stateHintText = stateHintText;
        this.zipInput = zipInput;
        this.dividerView = dividerView;
    }

    /**
     * Returns the LinearLayout passed first to the constructor, which ViewBinding hosts use as the
     * view to attach.
     */
    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
