/*
 * Foreground task that, while holding DbHelper.lockTrackingExtras, loads all stored preferences,
 * marks each one enabled and writes the list back through insertTrackingExtraInfos.
 */
package app.lifecycle2

import app.core2.AppUtils
import app.courier.model.DbHelper
import app.shipping.settings.Preference
import app.task.BackgroundTask

class AppForegroundTask : BackgroundTask<Any?>("AppLifecycleObserver-onAppForeground") {

    override fun doWork() {
        synchronized(DbHelper.lockTrackingExtras) {
            val preferences: MutableList<Preference> = DbHelper.loadPreferences()
            // An empty result ends the task without writing anything.
            if (!AppUtils.isCollectionEmpty(preferences)) {
                val iterator: MutableIterator<Preference> =
                    preferences.iterator()
                while (iterator.hasNext()) {
                    val pref: Preference? = iterator.next()
                    // A null entry ends the task before the write, so preferences already enabled
                    // in memory are not saved.
                    if (null != pref) {
                        pref.enabled = true
                        continue
                    }
                    return
                }
                DbHelper.insertTrackingExtraInfos(preferences)
                return
            }
            return
        }
    }
}
