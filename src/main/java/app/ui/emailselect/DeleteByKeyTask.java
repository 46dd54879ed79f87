/*
 * Background task that deletes one tracking-extras row by key while holding the shared
 * tracking-extras lock, so the delete does not interleave with other code that synchronizes on
 * that lock.
 */
package app.ui.emailselect;

import android.text.TextUtils;

import app.courier.model.DbHelper;
import app.task.BackgroundTask;

public class DeleteByKeyTask extends BackgroundTask<Object> {
    public final String key;

    public DeleteByKeyTask(CourierSearchRepository courierSearchRepository, String name, String key) {
        super(name);
        this.key = key;
    }

    @Override // app.task.BackgroundTask
    public void doWork() {
        String key = this.key;
        // A null or empty key skips the delete entirely.
        if (!TextUtils.isEmpty(key)) {
            synchronized (DbHelper.lockTrackingExtras) {
                DbHelper.trackingExtraInfoBeanDao().deleteByKey(key);
            }
        }
    }
}
