/*
 * Decodes the image at the referenced path, sampled toward 1080×1080 in ARGB_8888. It runs bank
 * card number recognition on the bitmap, logs the elapsed milliseconds and finishes the task with
 * the number, or with null when no bitmap was decoded.
 */
package app.ship.checkout

import android.graphics.Bitmap
import app.core2.AppUtils
import app.log.Logger
import app.task.BackgroundTask
import app.util.strings.StringUtils
import kotlin.jvm.internal.Ref

class ImageParseTask(val imagePath: Ref.ObjectRef<String?>, taskName: String) : BackgroundTask<String>(taskName) {
    
    override fun doWork() {
        var startTime = System.currentTimeMillis()
        // The path is read from the Ref when doWork runs, not when the task is constructed.
        val bitmap = AppUtils.decodeSampledBitmap(
            this.imagePath.element,
            1080.0f,
            1080.0f,
            Bitmap.Config.ARGB_8888
        )
        val bankNumber = bitmap?.let { AppUtils.recognizeBankCardNumber(it, 1) }
        val debugValue = System.currentTimeMillis() - startTime
        val strBuilder = StringUtils.newBuilderString("parseBankNumber in:")
        strBuilder.append(debugValue)
        strBuilder.append("ms")
        Logger.logValueD("ParcelApp", strBuilder.toString())
        finish(bankNumber)
    }
}
