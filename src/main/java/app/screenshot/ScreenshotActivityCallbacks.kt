/*
 * Ties media observation to how many of the app's activities are started. When the first activity
 * starts and storage read permission is granted, both image observers held by ScreenshotManager
 * are registered and startTime is set. When the last one stops, they are unregistered and
 * startTime returns to zero. A weak reference to the latest started activity is kept for
 * ScreenshotManager and cleared when that same activity stops. ScreenshotManager.mContext must be
 * set before the first callback.
 */
package app.screenshot

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.ContextCompat

import app.log.Logger
import app.screenshot.ScreenshotManager.TAG
import app.screenshot.ScreenshotManager.currentActivity
import app.screenshot.ScreenshotManager.externalObserver
import app.screenshot.ScreenshotManager.internalObserver
import app.screenshot.ScreenshotManager.mContext
import app.screenshot.ScreenshotManager.startTime
import app.screenshot.ScreenshotManager.visibilityCount
import app.ui.click.guard.ActivityCallbacks

import java.lang.ref.WeakReference

internal class ScreenshotActivityCallbacks(private val application: Application) :
    ActivityCallbacks() {

    override fun onActivityStarted(activity: Activity) {
        if (visibilityCount == 0) {
            val isAuthorized = ContextCompat.checkSelfPermission(
                application,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED

            if (isAuthorized) {
                // notifyForDescendants is true only on Android 10 and later, so there changes to
                // single image rows under the collection URI also reach the observer.
                mContext.applicationContext.contentResolver.registerContentObserver(
                    MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q,
                    internalObserver
                )
                mContext.applicationContext.contentResolver.registerContentObserver(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q,
                    externalObserver
                )
                // handleScreenshot ignores images dated before this moment.
                startTime = System.currentTimeMillis()
            }
        }
        visibilityCount++
        currentActivity = WeakReference(activity)
        Logger.logValueD(
            TAG,
            "onActivityResumed mCurVisibilityCount:${visibilityCount};"
        )
    }

    override fun onActivityStopped(activity: Activity) {
        visibilityCount--
        if (currentActivity?.get() == activity) {
            currentActivity = null
        }
        // Only the stop that brings the count back to zero unregisters, so switching between two
        // activities keeps observation running.
        if (visibilityCount == 0) {
            mContext.applicationContext.contentResolver.unregisterContentObserver(internalObserver)
            mContext.applicationContext.contentResolver.unregisterContentObserver(externalObserver)
            startTime = 0
        }
        Logger.logValueD(
            TAG,
            "onActivityStopped mCurVisibilityCount:${visibilityCount};"
        )
    }
}
