/*
 * Looks up a country pair by code in the local database, using the trackingNumber string as the
 * code. The task finishes with the pair only when one is found, and never calls finish when there
 * is no match.
 */
package app.tracking.add2;

import app.courier.model.DbHelper;
import app.courier.model.StringPair;
import app.task.BackgroundTask;

import com.normebex.shopper.views.tracking.present.TrackingAddPresenter;

public class TrackingRecordLookupTask extends BackgroundTask<StringPair> {

    public final String trackingNumber;

    public TrackingRecordLookupTask(TrackingAddPresenter m, String taskName, String tn) {
        super(taskName);
        this.trackingNumber = tn;
    }

    @Override
    public void doWork() {
        StringPair country = DbHelper.findCountryByCode(trackingNumber);
        if (country != null) {
            finish(country);
        }
    }
}
