package app.ui.emailselect;

import android.text.TextUtils;

import app.courier.model.DbHelper;
import app.task.BackgroundTask;

/**
 * The repository argument is not kept; the first string goes to BackgroundTask and the second is
 * the key to delete.
 */
public class DeleteByKeyTask extends BackgroundTask<Object> {
    public final String key;

    public DeleteByKeyTask(CourierSearchRepository courierSearchRepository, String str, String str2) {
        super(str);
        this.key = str2;
    }

    @Override // app.task.BackgroundTask
    public void doWork() {
        String str = this.key;
        DbHelper dbHelper = DbHelper.instance;
        // Null or empty keys are skipped. The delete holds lockTrackingExtras so it cannot
        // interleave with other work under that lock.
        if (!TextUtils.isEmpty(str)) {
            synchronized (DbHelper.lockTrackingExtras) {
                DbHelper.trackingExtraInfoBeanDao().deleteByKey(str);
            }
        }
    }
}
