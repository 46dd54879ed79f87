/*
 * Looks up a country pair in the local database, passing the string held as trackingNumber as the
 * code. It calls finish only when a pair is found; with no match, it ends without a result.
 */
package app.tracking.add2;

import app.courier.model.DbHelper;
import app.courier.model.StringPair;
import app.task.BackgroundTask;

import com.normebex.shopper.views.tracking.present.TrackingAddPresenter;

public class TrackingRecordLoadTask extends BackgroundTask<StringPair> {
    public final String trackingNumber;

    public TrackingRecordLoadTask(TrackingAddPresenter presenter, String s, String trackingNumber) {
        super(s);
        this.trackingNumber = trackingNumber;
    }

    @Override
    public void doWork() {
        StringPair dbHelper = DbHelper.findCountryByCode(trackingNumber);
        if (dbHelper != null) {
            finish(dbHelper);
        }
    }

}
