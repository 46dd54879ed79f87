/*
 * Loads the stored country pairs from the local database in a background task and passes the list
 * to finish, which delivers it as the task's result.
 */
package app.tracking.add2;

import app.courier.model.DbHelper;
import app.courier.model.StringPair;
import app.task.BackgroundTask;

import com.normebex.shopper.views.tracking.present.CountrySearchPresenter;

import java.util.List;

// Check cached database for countries

public class CachedCountriesTask extends BackgroundTask<List<StringPair>> {

    public CachedCountriesTask(CountrySearchPresenter presenter, String taskName) {
        super(taskName);
    }

    @Override
    public void doWork() {
        List<StringPair> countries;
        // The query runs while holding DbHelper.LOCK, so it cannot overlap other database work
        // that takes the same lock.
        synchronized (DbHelper.LOCK) {
            countries = DbHelper.getCountryDao().queryBuilder().list();
        }
        finish(countries);
    }
}
