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

    public TrackingAddDatePickListener(TrackingAddActivity activity2, SimpleDateFormat simpleDateFormat) {
        this.activity = activity2;
        this.dateFormat = simpleDateFormat;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        TrackingAddActivity activity2 = this.activity;
        SimpleDateFormat dateFormat2 = this.dateFormat;
        activity2.binding.trackingShipDateInvalidTv.setVisibility(View.GONE);
        activity2.onDateSelected();
        Calendar instance = Calendar.getInstance();
        // i2 is zero-based, as DatePicker passes it and Calendar expects. Hours and minutes keep
        // the current time.
        instance.set(i, i2, i3);
        activity2.binding.trackingShipDateEt.setText(dateFormat2.format(instance.getTime()));
        // shipDate is read back from the view, not from instance, and keeps the formatted text
        // with every '-' removed.
        activity2.shipDate = activity2.binding.trackingShipDateEt.getText().toString().replace("-", "");
    }
}
