/*
 * clear() passes two elements in one block to track, each keyed by the decimal text of its view's
 * R.id.
 */
package app.analytics.events

import com.normebex.NormeBex.R
import app.analytics.ElementTracker

class ImagePickerEvents : ElementTracker {

    override fun clear() {
        track("P00005", "S00010", "E00023", "${R.id.delete}", "返回按钮")
        track("P00005", "S00010", "E00024", "${R.id.import_photo}", "选择图片")
    }
}
