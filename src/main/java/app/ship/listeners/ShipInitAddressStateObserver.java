/*
 * Observer that reacts to each BaseLiveDataState by the ordinal of its state. It hides or shows
 * the activity's loading dialog, returns a successful result to the caller, or points the user at
 * a failing form field. For errors, the error data is a kotlin Pair of an integer code and a
 * from-side flag. The code picks which fields to scroll to, mark and focus; the flag picks the
 * from or the to side of the form.
 */
package app.ship.listeners;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;

import app.core2.AppUtils;
import app.data.state.BaseLiveDataState;
import app.ui.binding.AddressFormBinding;
import app.util.strings.StringUtils;

import com.normebex.NormeBex.R;
import com.normebex.shopper.views.ship.ShipInitAddressActivity;
import com.google.android.material.snackbar.Snackbar;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ShipInitAddressStateObserver implements Observer {
     public final ShipInitAddressActivity activity;

     @Override
    public final void onChanged(Object obj) {
        ShipInitAddressActivity activity = this.activity;
        BaseLiveDataState liveDataState = (BaseLiveDataState) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The switch is on the enum ordinal, so reordering the state constants changes which
        // branch runs. Ordinals 0 and 4 both only hide the dialog, and any other unlisted ordinal
        // does nothing. A null state throws at getState().
        switch (liveDataState.getState().ordinal()) {
            case 0:
            case 4:
                activity.dismissLoadingDialog();
                return;
            case 1:
                activity.showLoadingDialog();
                return;
            case 2:
                activity.dismissLoadingDialog();
                Intent intent = new Intent();
                // The caller receives the data under addressInfo together with RESULT_OK. The cast
                // requires getData() to be a Parcelable or null, otherwise it throws
                // ClassCastException.
                intent.putExtra("addressInfo", (Parcelable) liveDataState.getData());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                return;
            case 3:
                activity.dismissLoadingDialog();
                kotlin.Pair errorInfo = (kotlin.Pair) liveDataState.getErrorData();
                // Every error path has already dismissed the dialog; null error data ends the
                // branch with nothing shown.
                if (errorInfo != null) {
                    // Both parts are cast and unboxed, so a non-Number first part or a null second
                    // part throws.
                    int errorCode = ((Number) errorInfo.getFirst()).intValue();
                    boolean isFromAddress = (Boolean) errorInfo.getSecond();
                    // Scroll to and highlight the field the error code points at, on the from or the to side
                    if (errorCode != 11) {
                        if (errorCode != 22) {
                            if (errorCode != 33) {
                                if (errorCode != 42242) {
                                    if (errorCode == 42900) {
                                        // Shows api_request_limit_tip without resetting error
                                        // states or moving focus.
                                        Snackbar.make(activity.getBinding().scrollView, AppUtils.getStringRes(R.string.api_request_limit_tip), Snackbar.LENGTH_SHORT).show();
                                        return;
                                    }
                                    return;
                                }
                                // Code 42242 is the only code that both shows a snackbar and marks
                                // fields: three fields on the chosen side, not one.
                                Snackbar.make(activity.getBinding().scrollView, AppUtils.getStringRes(R.string.ship_incorrect_address_error), Snackbar.LENGTH_SHORT).show();
                                // Each field-marking branch calls resetErrorStates before marking
                                // its own fields.
                                activity.resetErrorStates();
                                AddressFormBinding binding = activity.getBinding();
                                if (isFromAddress) {
                                    // smoothScrollTo uses getTop(), which is measured from the
                                    // label's parent. setSelection(length) puts the cursor after
                                    // the last character, so text of length 12 gets selection 12.
                                    binding.scrollView.smoothScrollTo(0, binding.titleText.getTop());
                                    binding.noteInput.setSelected(true);
                                    binding.streetLabel.setSelected(true);
                                    binding.countryInput.setSelected(true);
                                    binding.noteInput.requestFocus();
                                    EditText noteInput = binding.noteInput;
                                    noteInput.setSelection(noteInput.getText().length());
                                    return;
                                }
                                // The to side marks stateInput, zipHintText and zipInput. The
                                // local below is named countryInput but holds stateInput.
                                binding.scrollView.smoothScrollTo(0, binding.cityLabel.getTop());
                                binding.stateInput.setSelected(true);
                                binding.zipHintText.setSelected(true);
                                binding.zipInput.setSelected(true);
                                binding.stateInput.requestFocus();
                                EditText countryInput = binding.stateInput;
                                countryInput.setSelection(countryInput.getText().length());
                                return;
                            }
                            // Code 33: the from side scrolls to phoneLabel, marks phoneInput and
                            // shows emailHint. The to side scrolls to stateLabel, marks extraInput
                            // and shows cityField.
                            activity.resetErrorStates();
                            AddressFormBinding binding = activity.getBinding();
                            if (isFromAddress) {
                                binding.scrollView.smoothScrollTo(0, binding.phoneLabel.getTop());
                                binding.phoneInput.setSelected(true);
                                binding.emailHint.setVisibility(View.VISIBLE);
                                // Field wrappers get their editText focused and moveCursorToEnd,
                                // while plain EditTexts get setSelection(length) directly.
                                binding.phoneInput.editText.requestFocus();
                                StringUtils.moveCursorToEnd(binding.phoneInput);
                                return;
                            }
                            binding.scrollView.smoothScrollTo(0, binding.stateLabel.getTop());
                            binding.extraInput.setSelected(true);
                            binding.cityField.setVisibility(View.VISIBLE);
                            binding.extraInput.editText.requestFocus();
                            StringUtils.moveCursorToEnd(binding.extraInput);
                            return;
                        }
                        // Code 22: the from side uses emailLabel, emailInput and addressHint. The
                        // to side uses cityLabel, zipField and zipHintText.
                        activity.resetErrorStates();
                        AddressFormBinding binding = activity.getBinding();
                        if (isFromAddress) {
                            binding.scrollView.smoothScrollTo(0, binding.emailLabel.getTop());
                            binding.emailInput.setSelected(true);
                            binding.addressHint.setVisibility(View.VISIBLE);
                            binding.emailInput.editText.requestFocus();
                            StringUtils.moveCursorToEnd(binding.emailInput);
                            return;
                        }
                        binding.scrollView.smoothScrollTo(0, binding.cityLabel.getTop());
                        binding.zipField.setSelected(true);
                        binding.zipHintText.setVisibility(View.VISIBLE);
                        binding.zipField.editText.requestFocus();
                        StringUtils.moveCursorToEnd(binding.zipField);
                        return;
                    }
                    // Code 11: the from side uses addressLabel, zipInput and stateHint. The to
                    // side uses streetLabel, stateInput and stateHintText.
                    activity.resetErrorStates();
                    AddressFormBinding binding = activity.getBinding();
                    if (isFromAddress) {
                        binding.scrollView.smoothScrollTo(0, binding.addressLabel.getTop());
                        binding.zipInput.setSelected(true);
                        binding.stateHint.setVisibility(View.VISIBLE);
                        binding.zipInput.requestFocus();
                        EditText zipInput = binding.zipInput;
                        zipInput.setSelection(zipInput.getText().length());
                        return;
                    }
                    binding.scrollView.smoothScrollTo(0, binding.streetLabel.getTop());
                    binding.stateInput.setSelected(true);
                    binding.stateHintText.setVisibility(View.VISIBLE);
                    binding.stateInput.requestFocus();
                    binding.stateInput.setSelection(binding.stateInput.getText().length());
                    return;
                }
                // Reached only when the error data is null.
                return;
            default:
                return;
        }
    }

    public ShipInitAddressStateObserver(ShipInitAddressActivity shipInitAddressActivity) {
        this.activity = shipInitAddressActivity;
    }
}
