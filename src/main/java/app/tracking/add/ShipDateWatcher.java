package app.tracking.add;

import android.text.Editable;
import android.view.View;

import com.normebex.shopper.views.tracking.TrackingAddActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.base.ui.text.SimpleTextWatcher;

public class ShipDateWatcher extends SimpleTextWatcher {
    public final TrackingAddActivity activity;

    public ShipDateWatcher(TrackingAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String dateEditing = s.toString();
        // Dashes are removed, so a ten-character dashed date becomes the eight digits the parser
        // expects.
        dateEditing = dateEditing.replace("-", "");
        // valid only when not in the future and no older than six months
        boolean isValidate = false;
        try {
            // Any other length is invalid, including empty text.
            if (dateEditing != null && dateEditing.length() == 8) {
                // SimpleDateFormat is lenient by default, so it is made strict here and
                // out-of-range parts fail instead of rolling over.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
                dateFormat.setLenient(false);
                Date date = dateFormat.parse(dateEditing);
                // Any moment after now fails. The six-month lower bound is inclusive.
                if (date.after(new Date())) {
                    isValidate = false;
                } else {
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.MONTH, -6);
                    isValidate = !date.before(calendar.getTime());
                }
            }
        } catch (ParseException e) {
            // an unparseable date counts as invalid
        }
        // This only shows the error. A valid date never hides it here, because onTextChanged
        // already did.
        if (!isValidate) {
            activity.binding.trackingShipDateInvalidTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.binding.trackingShipDateInvalidTv.setVisibility(View.GONE);
    }
}
