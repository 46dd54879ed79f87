/*
 * Detects likely screenshots and reports them as tracking events for the screen in front. Either
 * MediaObserver calls changeListener, which queries that image collection for its most recently
 * added row and hands path, date taken and size to handleScreenshot. That method filters by time
 * window, size, path keywords and recently seen paths. It then takes a name and parameters from a
 * visible EventPayloadSource fragment, nested ones first, or else from the activity.
 * visibilityCount, currentActivity and startTime are written by ScreenshotActivityCallbacks, and
 * mContext must be initialized before any observer or screenSize is used.
 */
package app.screenshot

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.WindowManager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import app.analytics.EventPayloadSource
import app.analytics.EventTracker
import app.log.Logger

import java.lang.ref.WeakReference
import java.util.Locale

internal object ScreenshotManager {
    const val TAG = "ShotListenerManager"

    lateinit var mContext: Context

    /**
     * Count of started, not yet stopped activities; zero means nothing is in front.
     */
    var visibilityCount = 0
    var currentActivity: WeakReference<Activity>? = null
    /**
     * Epoch milliseconds when the observers were registered, or 0 while they are not.
     */
    var startTime = 0L

    /**
     * Order does not matter, since changeListener looks each column index up by name.
     */
    private val PROJECTION = arrayOf(
        MediaStore.Images.ImageColumns.DATA,
        MediaStore.Images.ImageColumns.DATE_TAKEN,
        MediaStore.Images.Media.WIDTH,
        MediaStore.Images.Media.HEIGHT
    )

    /**
     * Matched as substrings of the lowercased path, so "/DCIM/Screenshots/Screenshot_01.png"
     * matches "screenshot".
     */
    private val KEYWORDS = arrayOf(
        "screenshot", "screen_shot", "screen-shot", "screen shot",
        "screencapture", "screen_capture", "screen-capture", "screen capture",
        "screencap", "screen_cap", "screen-cap", "screen cap"
    )

    /**
     * onChange is delivered through this handler, so the query and all checks run on the main
     * thread.
     */
    private val MAIN_HANDLER = Handler(Looper.getMainLooper())

    // Reads the newest image of the changed collection and checks it
    private val changeListener: (Uri) -> Unit = { uri ->
        var cursor: Cursor? = null
        try {
            // Only the most recently added image is returned: Android 11 and later refuse "limit 1"
            // in the sort string, so there the limit goes as a query argument.
            cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) mContext.contentResolver.query(
                uri,
                PROJECTION,
                Bundle().apply {
                    putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, "${MediaStore.Images.ImageColumns.DATE_ADDED} desc")
                    putInt(ContentResolver.QUERY_ARG_LIMIT, 1)
                },
                null
            ) else mContext.contentResolver.query(
                uri,
                PROJECTION,
                null,
                null,
                "${MediaStore.Images.ImageColumns.DATE_ADDED} desc limit 1"
            )
            if (cursor != null && cursor.moveToFirst()) {
                val dataIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                val dateTokenIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN)
                val widthIndex = cursor.getColumnIndex(MediaStore.Images.Media.WIDTH)
                val heightIndex = cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT)

                val data: String = cursor.getString(dataIndex)
                val dateTaken = cursor.getLong(dateTokenIndex)
                // Missing size columns give 0 by 0, which still passes the size check because 0
                // fits within any screen.
                val (width, height) = if (widthIndex >= 0 && heightIndex >= 0) {
                    cursor.getInt(widthIndex) to cursor.getInt(heightIndex)
                } else {
                    0 to 0
                }
                handleScreenshot(data, dateTaken, width, height)
            }
        } catch (e: Exception) {
            // A failed query or read is logged and that change dropped; finally still closes the
            // cursor.
            Logger.logFatal(e)
        } finally {
            if (cursor != null && !cursor.isClosed) {
                cursor.close()
            }
        }
    }

    /**
     * Lazy, so it is built on first registration after mContext is set; register and unregister
     * must get this same instance.
     */
    val internalObserver: MediaObserver by lazy {
        MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, changeListener, MAIN_HANDLER)
    }

    val externalObserver: MediaObserver by lazy {
        MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, changeListener, MAIN_HANDLER)
    }

    /**
     * Read once from the default display's real size; if that throws, the point stays 0,0 and
     * every width passes the size test.
     */
    val screenSize: Point by lazy {
        Point().apply {
            try {
                val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                @Suppress("DEPRECATION")
                wm.defaultDisplay.getRealSize(this)
            } catch (e: Exception) {
                Logger.logFatal(e)
            }
        }
    }

    /**
     * Paths already handled, oldest first, so repeated notifications for one image count once.
     */
    val recentPaths = mutableListOf<String>()

    /**
     * 核对截图
     */
    fun handleScreenshot(imagePath: String, date: Long, width: Int, height: Int) {
        // 如果当前没有任何activity在前台,就返回
        if (visibilityCount == 0) return
        // With startTime 1000 and now 20000, an image dated 12000 passes the time test, while one
        // dated 9000 is 11000 ms old and fails. The size test passes for an image at least as wide
        // or as tall as the screen, or one within the screen's swapped dimensions.
        if ((date >= startTime && System.currentTimeMillis() - date <= 10 * 1000L) &&
            (width >= screenSize.x || height >= screenSize.y || height <= screenSize.x && width <= screenSize.y)
            && imagePath.isNotEmpty()
            && KEYWORDS.any { imagePath.lowercase(Locale.ROOT).contains(it) }
        ) {
            Logger.logValueD(TAG, "ScreenShot: path = $imagePath; size = $width * $height; date = $date")

            if (recentPaths.contains(imagePath)) {
                Logger.logValueD(TAG, "ScreenShot: imgPath has done; imagePath = $imagePath")
                return
            }

            // recentPaths.size大于等于20时,清除前5个图片
            if (recentPaths.size >= 20) {
                repeat(5) { recentPaths.removeAt(0) }
            }
            // Recorded before the activity lookup, so an image seen while no activity is reachable
            // is not reported later.
            recentPaths.add(imagePath)

            val currentActivity = currentActivity?.get() ?: return
            // Only FragmentActivity screens produce an event.
            if (currentActivity is FragmentActivity) {
                var fragmentInfo: Pair<String, Map<String, Any>> = Pair("", mutableMapOf())
                // Top-level fragments are tried in order and the first non-empty name wins.
                for (fragment in currentActivity.supportFragmentManager.fragments) {
                    fragmentInfo = findFragmentInfo(fragment)
                    if (fragmentInfo.first.isNotEmpty()) {
                        break
                    }
                }

                var activityInfo: Pair<String, Map<String, Any>> = Pair("", mutableMapOf())
                (currentActivity as? EventPayloadSource)?.let {
                    activityInfo = Pair(it.getName(), it.getEventParams())
                }

                Logger.logValueD(TAG, "activityId:${activityInfo.first};fragmentId:${fragmentInfo.first}")

                // The fragment's name takes precedence over the activity's, and if both are blank
                // nothing is sent; params are copied into a new mutable map.
                when {
                    fragmentInfo.first.isNotBlank() -> {
                        EventTracker.trackScreenshot(Pair(fragmentInfo.first, fragmentInfo.second.toMutableMap()))
                    }

                    activityInfo.first.isNotBlank() -> {
                        EventTracker.trackScreenshot(Pair(activityInfo.first, activityInfo.second.toMutableMap()))
                    }
                }
            }
        }else {
            Logger.logValueD(TAG, "MediaContent发生变化,但是不符合规则: path = $imagePath; size = $width * $height; date = $date")
        }
    }

    /**
     * Walks down through visible, added fragments: a child with a non-empty name replaces this
     * fragment's own info, so the deepest match on the first such path wins. An invisible or
     * detached fragment yields an empty name without its children being checked.
     */
    fun findFragmentInfo(fragment: Fragment): Pair<String, Map<String, Any>> {
        var name: Pair<String, Map<String, Any>> = Pair("", mutableMapOf())
        val fragments = fragment.childFragmentManager.fragments
        if (fragment.isVisible && fragment.isAdded) {
            (fragment as? EventPayloadSource)?.let {
                name = Pair(it.getName(), it.getEventParams())
            }
            if (fragments.isNotEmpty()) {
                for (f in fragments) {
                    val fName = findFragmentInfo(f)
                    if (fName.first.isNotEmpty()) {
                        name = fName
                        break
                    }
                }
            }
        }
        return name
    }
}
