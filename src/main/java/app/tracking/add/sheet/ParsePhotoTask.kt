/*
 * Decodes a barcode from an image file on a background task and reports the text, or null, through
 * finish. The image is loaded through decodeSampledBitmap with 720 and 1280 as size targets in
 * RGB_565. It is then decoded with every BarcodeFormats group and the try-harder hint. When that
 * first pass gives empty text, the EXIF orientation is read and, if the photo is rotated, a
 * rotated copy gets one more decode. The path is read from the shared Ref holder when doWork
 * starts, so whatever it holds at that moment is used.
 */
package app.tracking.add.sheet

import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.text.TextUtils
import app.core2.AppUtils
import app.log.Logger
import app.scan.BarcodeFormats
import app.task.BackgroundTask
import com.google.zxing.DecodeHintType
import java.io.IOException
import java.util.HashMap
import java.util.Vector
import kotlin.jvm.internal.Ref

class ParsePhotoTask(
    private val imagePath: Ref.ObjectRef<String>,
    taskName: String
) : BackgroundTask<String>(taskName) {

    override fun doWork() {
        val path: String = imagePath.element
        val decodeHints: MutableMap<DecodeHintType, Any> = HashMap()
        val decodeFormats = Vector<Any>()
        decodeFormats.addAll(BarcodeFormats.ONE_D_FORMATS)
        decodeFormats.addAll(BarcodeFormats.TWO_D_FORMATS)
        decodeFormats.addAll(BarcodeFormats.PRODUCT_FORMATS)
        decodeFormats.addAll(BarcodeFormats.INDUSTRIAL_FORMATS)
        decodeFormats.addAll(BarcodeFormats.OTHER_FORMATS)
        decodeHints[DecodeHintType.TRY_HARDER] = java.lang.Boolean.TRUE
        decodeHints[DecodeHintType.POSSIBLE_FORMATS] = decodeFormats

        // A null bitmap ends the task at once with a null result, and no decode is tried.
        val bitmap =
            AppUtils.decodeSampledBitmap(path, 720.0f, 1280.0f, Bitmap.Config.RGB_565) ?: return finish(null)
        var text = AppUtils.decodeBarcodeText(bitmap, decodeHints)
        // The rotation pass runs only when the first decode gave null or empty text.
        if (TextUtils.isEmpty(text)) {
            var degree = 0
            try {
                val exif = ExifInterface(path)
                when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> {
                        degree = 90
                    }
                    ExifInterface.ORIENTATION_ROTATE_180 -> {
                        degree = 180
                    }
                    ExifInterface.ORIENTATION_ROTATE_270 -> {
                        degree = 270
                    }
                }
            } catch (e: IOException) {
                // An unreadable EXIF block is logged and degree stays 0, so no second decode
                // happens.
                Logger.logFatal(e)
            }

            val rotateBitmap = if (degree != 0) {
                val matrix = Matrix()
                // The angle is negated, so EXIF ROTATE_90 turns the image by -90 degrees,
                // counter-clockwise on Android's canvas.
                matrix.postRotate((-degree).toFloat())
                val rotateBitmap = Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.width,
                    bitmap.height,
                    matrix,
                    true
                )
                // The source is recycled only when createBitmap returned a new object, since
                // recycling a shared instance would also wreck the rotated result.
                if (bitmap != rotateBitmap && !bitmap.isRecycled) {
                    bitmap.recycle()
                }
                rotateBitmap
            } else {
                bitmap
            }
            // With no rotation the text becomes null rather than staying empty, so an empty first
            // result is reported as null.
            text = if (rotateBitmap != bitmap) {
                AppUtils.decodeBarcodeText(rotateBitmap, decodeHints)
            } else {
                null
            }
        }
        finish(text)
    }
}
