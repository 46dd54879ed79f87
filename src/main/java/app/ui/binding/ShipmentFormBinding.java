/*
 * Holds the views of a shipment address form under a relative layout root. It covers labels and
 * clearable inputs for name, code, phone and address, a plain input, a country input, an address
 * text, a nested toolbar binding, and a bottom button layout with its submit text. The caller
 * finds every child and passes twenty-one arguments in a fixed order, and the constructor copies
 * sixteen of them into fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.normebex.shopper.views.widget.ClearEditText;

/**
 * 表单页面的 UI 绑定类。
 */
public final class ShipmentFormBinding implements ViewBinding {
    public final RelativeLayout root;
    public final TextView addressText;
    public final TextView labelName;
    public final TextView labelAddr;
    public final EditText input;
    public final TextView labelPhone;
    public final TextView labelNote;
    public final ClearEditText nameInput;
    public final ClearEditText codeInput;
    public final ClearEditText phoneInput;
    public final ClearEditText addrInput;
    /**
     * Toolbar views are reached through this nested binding rather than through fields of their
     * own.
     */
    public final CommonToolbarBinding toolbarBinding;
    public final LinearLayout buttonLayout;
    public final TextView submitBtn;
    public final View frameLayout;
    public final EditText countryInput;

    /**
     * The four ClearEditText arguments and the TextView labels are told apart only by position. A
     * reordering in the caller compiles but binds, for example, the phone input to codeInput.
     */
    public ShipmentFormBinding(RelativeLayout root, LinearLayout addressLayout, TextView addressText, LinearLayout formContainer,
                               TextView labelName, NestedScrollView scrollView, TextView labelCode, TextView labelAddr,
                               EditText input, TextView labelPhone, TextView labelNote, ClearEditText nameInput,
                               ClearEditText codeInput, ClearEditText phoneInput, ClearEditText addrInput, View dummyView,
                               CommonToolbarBinding toolbarBinding, LinearLayout buttonLayout, TextView submitBtn,
                               View frameLayout, EditText countryInput) {
        this.root = root;
        this.addressText = addressText;
        this.labelName = labelName;
        this.labelAddr = labelAddr;
        this.input = input;
        this.labelPhone = labelPhone;
        this.labelNote = labelNote;
        this.nameInput = nameInput;
        this.codeInput = codeInput;
        this.phoneInput = phoneInput;
        this.addrInput = addrInput;
        this.toolbarBinding = toolbarBinding;
        this.buttonLayout = buttonLayout;
        this.submitBtn = submitBtn;
        this.frameLayout = frameLayout;
        this.countryInput = countryInput;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
