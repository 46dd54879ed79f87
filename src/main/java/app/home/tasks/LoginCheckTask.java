/*
 * A background task that finishes with true only when the database holds old V4 trackings; if the
 * loaded collection is empty, doWork returns without calling finish.
 */
package app.home.tasks;

import app.courier.model.DbHelper;
import app.task.BackgroundTask;

import com.normebex.shopper.views.home.presenter.HomePresenter;

public class LoginCheckTask extends BackgroundTask<Boolean> {

    public LoginCheckTask(HomePresenter presenter, String taskName) {
        super(taskName);
    }

    @Override
    public void doWork() {
        if (!app.core2.AppUtils.isCollectionEmpty(DbHelper.loadOldV4Trackings())) {
            finish(true);
        }
    }
}
