package app.tracking.add;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import com.normebex.shopper.views.tracking.TrackingAddActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class TrackingAddDatePickListener implements DatePickerDialog.OnDateSetListener {
    public final TrackingAddActivity activity;
    public final SimpleDateFormat dateFormat;

    public TrackingAddDatePickListener(TrackingAddActivity activity, SimpleDateFormat dateFormat) {
        this.activity = activity;
        this.dateFormat = dateFormat;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        TrackingAddActivity activity = this.activity;
        activity.binding.trackingShipDateInvalidTv.setVisibility(View.GONE);
        activity.onDateSelected();
        Calendar calendar = Calendar.getInstance();
        // month is zero-based, as DatePicker passes it and Calendar expects. Hours and minutes keep
        // the current time.
        calendar.set(year, month, dayOfMonth);
        activity.binding.trackingShipDateEt.setText(dateFormat.format(calendar.getTime()));
        // shipDate is read back from the view, not from calendar, and keeps the formatted text
        // with every '-' removed.
        activity.shipDate = activity.binding.trackingShipDateEt.getText().toString().replace("-", "");
    }
}
