/*
 * Collects stateless helpers used across the app for resources, SharedPreferences, text views,
 * dialogs, bitmap decoding, barcode and bank-card recognition, content URIs, stack traces and
 * system settings screens. Most helpers reach the application through App.instance instead of a
 * passed-in context. Two pieces of shared state live here: cachedConfig, which loadCachedConfig
 * fills from saved JSON, and lastClickTime, which isFastDoubleClick reads and overwrites on every
 * call. Preference helpers all route through getPreferences, and the dialog helpers route through
 * createAlertDialog.
 */
package app.core2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import app.error.CrashReporter
import app.abtesting2.DebugConfig
import app.log.Logger
import app.log.entity.LogInfo
import app.task.BackgroundTask
import app.task.TaskBuilder
import app.util2.App
import app.util2.ViewUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.GlobalHistogramBinarizer
import com.google.zxing.common.HybridBinarizer
import com.normebex.NormeBex.R
import com.huawei.hms.mlplugin.card.bcr.common.BankCardAnalyzer
import com.huawei.hms.mlplugin.card.bcr.common.BankCardFrame
import com.huawei.hms.mlplugin.card.bcr.common.MLBankCard
import java.util.Locale

@Suppress("unused")
object AppUtils {

    // Live debug configuration; loadCachedConfig merges the saved values into it
    @JvmField
    var cachedConfig: DebugConfig? = null

    /**
     * Time in milliseconds of the last isFastDoubleClick call; it is shared by every caller, so
     * taps on different buttons count against the same window.
     */
    @JvmField
    var lastClickTime: Long = 0

    /**
     * Wraps the block in an anonymous BackgroundTask whose doWork passes the task itself to the
     * block, then hands that task to TaskBuilder.create; running the task is up to the returned
     * builder.
     */
    @JvmStatic
    inline fun <T> newBusinessTask(taskName: String, crossinline block: (task: BackgroundTask<T>) -> Unit): TaskBuilder<T> {
        return TaskBuilder.create(object : BackgroundTask<T>(taskName) {
            override fun doWork() {
                block.invoke(this)
            }
        })
    }

    /**
     * Creates the fragment reflectively, so the class needs an accessible no-argument constructor;
     * any failure is rethrown as a RuntimeException, and args may be null.
     */
    @JvmStatic
    fun instantiateFragment(cls: Class<out Fragment>, args: Bundle?): Fragment {
        try {
            return cls.newInstance().apply {
                arguments = args
            }
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    @JvmStatic
    fun getResources2(): Resources {
        return App.instance.resources
    }

    /**
     * Treats -1 as "no resource" and returns an empty string instead of looking anything up.
     */
    @JvmStatic
    fun getStringRes(@StringRes resourceId: Int): String {
        return if (resourceId == -1) "" else getResources2().getString(resourceId)
    }

    @JvmStatic
    fun getStringFormatted(@StringRes resourceId: Int, vararg formatArgs: Any?): String {
        return getResources2().getString(resourceId, *formatArgs)
    }

    @JvmStatic
    fun getColorRes(@ColorRes resourceId: Int): Int {
        return getResources2().getColor(resourceId)
    }

    @JvmStatic
    fun getDimensionValue(@DimenRes resourceId: Int): Float {
        return getResources2().getDimension(resourceId)
    }

    @JvmStatic
    fun getDrawableRes(@DrawableRes resourceId: Int): Drawable? {
        return getResources2().getDrawable(resourceId)
    }

    @JvmStatic
    fun areNotificationsEnabled(): Boolean {
        return NotificationManagerCompat.from(App.instance).areNotificationsEnabled()
    }

    /**
     * Every preference helper below reopens the named private preferences file through this call;
     * writers use apply(), so the in-memory value changes at once and the disk write happens
     * later.
     */
    @JvmStatic
    fun getPreferences(name: String): SharedPreferences {
        return App.instance.applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun getIntPreference(name: String, key: String?, value: Int): Int {
        return getPreferences(name).getInt(key, value)
    }

    @JvmStatic
    fun setIntPreference(name: String, key: String?, value: Int) {
        getPreferences(name).edit().putInt(key, value).apply()
    }

    @JvmStatic
    fun getLongPreference(name: String, key: String?, value: Long): Long {
        return getPreferences(name).getLong(key, value)
    }

    @JvmStatic
    fun setLongPreference(name: String, key: String?, value: Long) {
        getPreferences(name).edit().putLong(key, value).apply()
    }

    @JvmStatic
    fun getStringPreference(name: String, key: String?, value: String?): String? {
        return getPreferences(name).getString(key, value)
    }

    @JvmStatic
    fun setStringPreference(name: String, key: String?, value: String?) {
        getPreferences(name).edit().putString(key, value).apply()
    }

    @JvmStatic
    fun getBooleanPreference(name: String, key: String?, value: Boolean): Boolean {
        return getPreferences(name).getBoolean(key, value)
    }

    @JvmStatic
    fun setBooleanPreference(name: String, key: String?, value: Boolean) {
        getPreferences(name).edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun clearPreferences(name: String) {
        getPreferences(name).edit().clear().apply()
    }

    /**
     * Decodes twice: first with inJustDecodeBounds to read the image size, then with a sample size
     * taken from the longer side only; square images are never downsampled.
     */
    @JvmStatic
    fun decodeSampledBitmap(pathName: String?, reqW: Float, reqH: Float, config: Bitmap.Config?): Bitmap? {
        val options = BitmapFactory.Options()
        options.inPreferredConfig = config
        val defaultSampleSize = 1
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(pathName, options)
        val realW = options.outWidth
        val realH = options.outHeight
        var finalSize = defaultSampleSize
        // Example: a 4000x3000 file with reqW 1000 gives 4000/1000 = 4, so the decoded bitmap is
        // about 1000x750; 1500/1000 = 1.5 truncates to 1, which means no reduction.
        finalSize = if (realW > realH) {
            if (realW > reqW) {
                (realW / reqW).toInt()
            } else {
                defaultSampleSize
            }
        } else if (realW < realH) {
            if (realH > reqH) {
                (realH / reqH).toInt()
            } else {
                defaultSampleSize
            }
        } else {
            defaultSampleSize
        }

        // Guards against a zero result, for example when the longer side is below twice the
        // requested size; reqH only matters for portrait images and reqW only for landscape ones.
        options.inSampleSize = if (finalSize > 0) finalSize else defaultSampleSize
        options.inJustDecodeBounds = false
        // 根据采样率解码图片
        return BitmapFactory.decodeFile(pathName, options)
    }

    /**
     * Returns the system locale's country, falling back to "US" when it is empty or reading it
     * throws.
     */
    @JvmStatic
    fun getDefaultLocaleCountry(): String {
        var country = "US"
        // In debug mode only, a country code obtained by reflection takes priority; the strings
        // "null" or "non" (case-insensitive) force an empty result, and an empty or null code
        // falls through to the system locale.
        if (CrashReporter.isDebugMode()) {
            val countryCode = loadCountryCodeReflectively()
            if ("null".equals(countryCode, true) || "non".equals(countryCode, true)) {
                return ""
            }
            if (!countryCode.isNullOrEmpty()) {
                return countryCode
            }
        }
        try {
            country = Resources.getSystem().configuration.locale.country
            country = if (!TextUtils.isEmpty(country)) {
                country
            } else {
                "US"
            }
        } catch (e: Exception) {
            Logger.logFatal(e)
            country = "US"
        }

        return country
    }


    /**
     * Calls the static no-argument getCountryCode on the named class; a missing class or method,
     * or any other exception, yields null.
     */
    @JvmStatic
    fun loadCountryCodeReflectively(): String? {
        return try {
            val clazz = Class.forName("b.a.b.k.j0")
            val method = clazz.getDeclaredMethod("getCountryCode")
            method.invoke(null) as String?
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun getEditTextValue(editText: EditText, trim: Boolean): String {
        var result: String = editText.text?.toString() ?: ""
        if (trim) result = result.trim()
        return result
    }

    @JvmOverloads
    @JvmStatic
    fun getEditTextValueDefault(editText: EditText, trim: Boolean = false): String {
        return getEditTextValue(editText, trim)
    }

    @JvmOverloads
    @JvmStatic
    fun getTextViewValue(textView: TextView, trim: Boolean = false): String {
        var result: String = textView.text?.toString() ?: ""
        if (trim) result = result.trim()
        return result
    }

    /**
     * Null text becomes an empty string, and the cursor is placed after the last character of
     * whatever the EditText actually holds after setText.
     */
    @JvmStatic
    fun setEditTextAndSelectEnd(editText: EditText?, content: String?) {
        editText ?: return
        editText.setText(content ?: "")
        val value = getEditTextValueDefault(editText)
        editText.setSelection(value.length)
    }

    /**
     * Bolds the text between the first "[" and the first "]", removing every bracket from the
     * displayed text.
     */
    @JvmStatic
    fun setTextWithBoldBrackets(textView: TextView, content: String) {
        if (content.contains("[") && content.contains("]")) {
            val styleSb = StyleSpan(Typeface.BOLD)
            val indexStart = content.indexOf("[", 0, false)
            val indexEnd = content.indexOf("]", 0, false)
            val updateContent = content
                    .replace("[", "", false)
                    .replace("]", "", false)
            val spannableString = SpannableString(updateContent)
            // Example: "a[bc]d" has indexStart 1 and indexEnd 4; after removal the text is "abcd"
            // and the span covers 1 to 3, i.e. "bc", because the end shifts left by the removed
            // "[". If "]" comes first, brackets are still removed but nothing is bolded.
            if (indexStart != -1 && indexEnd != -1 && indexEnd > indexStart) {
                spannableString.setSpan(styleSb,
                        java.lang.Math.max(0, indexStart),
                        java.lang.Math.max(0, indexEnd - 1),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            textView.text = spannableString
        } else {
            textView.text = content
        }
    }

    /**
     * Two spaces per level, so factor 3 gives six spaces; zero or a negative factor gives an empty
     * string.
     */
    @JvmStatic
    fun buildIndent(factor: Int): String {
        val sb = StringBuilder()
        for (i in 0 until factor) {
            sb.append("  ")
        }
        return sb.toString()
    }

    /**
     * Resolves a picker result to a file system path by reading the data column through a content
     * query; any missing intent, context, URI or unsupported authority yields null.
     */
    @JvmStatic
    fun getFilePathFromUri(context: Context?, imageReturnedIntent: Intent?): String? {
        imageReturnedIntent ?: return null
        context ?: return null
        val uri: Uri = imageReturnedIntent.data ?: return null

        // DocumentProvider
        return if (DocumentsContract.isDocumentUri(context, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            if (TextUtils.isEmpty(docId)) {
                return null
            }
            when {
                // Media document IDs take the form "type:id", and the part after the colon becomes
                // the _id selection against external images.
                TextUtils.equals("com.android.providers.media.documents", uri.authority) -> {
                    // MediaProvider
                    val id = docId.split(":")[1]
                    val selection = "_id=$id"
                    queryDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
                }
                "com.android.providers.downloads.documents" == uri.authority -> {
                    // DownloadsProvider
                    val downloadId = docId.toLongOrNull() ?: return null
                    // Download document IDs must parse as a Long; non-numeric IDs return null
                    // instead of querying.
                    queryDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), downloadId), null)
                }
                else -> null
            }
        } else if (ViewUtils.isSameIgnoreCase("content", uri.scheme)) {
            // Handle content URIs
            queryDataColumn(context, uri, null)
        } else {
            null
        }
    }

    /**
     * Queries with no projection and reads the data column from the first row only; the cursor is
     * closed in finally even if reading fails, and an empty cursor or null cursor returns null.
     */
    @JvmStatic
    fun queryDataColumn(context: Context, uri: Uri, selection: String?): String? {
        val filePathColumn = arrayOf(MediaStore.MediaColumns.DATA)
        val cursor = context.contentResolver.query(uri, null, selection, null, null)
        return if (cursor != null) {
            var cursorPath: String? = null
            try {
                if (cursor.moveToFirst()) {
                    val columnIndex = cursor.getColumnIndex(filePathColumn[0])
                    cursorPath = cursor.getString(columnIndex)
                }
            } finally {
                cursor.close()
            }
            cursorPath
        } else {
            null
        }
    }

    /**
     * With skipLoggerFrames true the top frame is returned unchanged; otherwise the scan looks for
     * the first frame after a run of Logger frames.
     */
    @JvmStatic
    fun findCallerStackTrace(t: Throwable, skipLoggerFrames: Boolean): StackTraceElement? {
        return if (t.stackTrace.isEmpty()) {
            null
        } else {
            val stackTrace = t.stackTrace
            val callerStackTraceElement = stackTrace[0]
            if (skipLoggerFrames) {
                return callerStackTraceElement
            }
            // Once a Logger frame is seen the flag stays set, so for frames [Logger.log, Logger.e,
            // Foo.bar] the result is Foo.bar; if no Logger frame exists, or the trace ends in
            // Logger frames, the top frame is returned.
            var fromLogger = false
            val length = stackTrace.size
            for (i in 0 until length) {
                val stackTraceElement = stackTrace[i]
                if (fromLogger) {
                    if (stackTraceElement.className == Logger::class.java.name) {
                        fromLogger = true
                    } else {
                        return stackTraceElement
                    }
                } else if (stackTraceElement.className == Logger::class.java.name) {
                    fromLogger = true
                }
            }
            callerStackTraceElement
        }
    }

    /**
     * Fills LogInfo from the caller frame: class name into tag, method name into message, file
     * name into throwable and line number into level; a throwable with no frames gives an empty
     * LogInfo.
     */
    @JvmStatic
    fun getThrowableInfo(t: Throwable?): LogInfo? {
        t ?: return null
        val result = LogInfo()
        val callerStackTraceElement = findCallerStackTrace(t, false)
        if (callerStackTraceElement != null) {
            result.tag = callerStackTraceElement.className
            result.message = callerStackTraceElement.methodName
            result.throwable = callerStackTraceElement.fileName
            result.level = callerStackTraceElement.lineNumber
        }
        return result
    }

    @JvmStatic
    fun getLanguageCode(): Int {
        return getIntPreference("Common_setting", "language_code", 0)
    }

    /**
     * Builds a "language-country" tag such as "zh-CN" from Locale("zh", "CN"); if either part is
     * empty or an exception occurs, "en-US" is returned.
     */
    @JvmStatic
    fun getLocaleTag(locale: Locale): String {
        try {
            val lang = locale.language
            val country = locale.country
            if (!ViewUtils.allNotEmpty(lang, country)) {
                return "en-US"
            }
            val builder = StringBuilder()
            builder.append(lang).append("-").append(country)
            return builder.toString()
        } catch (e: Exception) {
            Logger.logFatal(e)
        }
        return "en-US"
    }

    /**
     * Works on a copy of the current configuration, so the given context keeps its own locale and
     * only the returned Resources use the new one.
     */
    @JvmStatic
    fun createLocalizedResources(context: Context, locale: Locale?): Resources {
        val currConfig = context.resources.configuration
        val config = Configuration(currConfig)
        config.setLocale(locale)
        val localizedContext = context.createConfigurationContext(config)
        return localizedContext.resources
    }

    @JvmStatic
    fun getUniqueId(): String? { // 可能null
        return getStringPreference("Common_setting", "ga_unique_id", null)
    }

    @JvmStatic
    fun isTextEmpty(tv: TextView): Boolean {
        return tv.text.isNullOrEmpty()
    }

    @JvmStatic
    fun isActivityAlive(act: Activity?): Boolean {
        if (act != null) {
            return !act.isFinishing && !act.isDestroyed
        }
        return false
    }

    /**
     * Returns true when any activity that can handle the intent belongs to a package whose name
     * contains the keyword as a substring; an empty result or any exception gives false.
     */
    @JvmStatic
    fun isIntentHandledBy(intent: Intent, keyword: String): Boolean {
        try {
            val pkgMgr: PackageManager = App.instance.packageManager
            val appList: List<ResolveInfo> = pkgMgr.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            if (isCollectionEmpty(appList)) {
                return false
            }
            for (i in appList.indices) {
                val info = appList[i]
                if (info != null && info.activityInfo != null && info.activityInfo.packageName != null && info.activityInfo.packageName.contains(keyword)) {
                    return true
                }
            }
            return false
        } catch (ignore: Exception) {
        }
        return false
    }

    /**
     * Keeps one of the four known six-character prefixes when renaming, so "[net]-worker-3"
     * renamed to "upload" becomes "[net]-upload"; any other name is replaced whole.
     */
    @JvmStatic
    fun renameCurrentThread(newName: String) {
        val oldName: String = Thread.currentThread().name
        if (oldName != null && oldName.length >= 6) {
            val substring = oldName.substring(0, 6)
            if (substring == "[bus]-" || substring == "[dow]-" || substring == "[net]-" || substring == "[sin]-") {
                Thread.currentThread().name = substring + newName
                return
            }
        }
        Thread.currentThread().name = newName
    }

    @JvmStatic
    fun isCollectionEmpty(coll: Collection<*>?): Boolean {
        return coll == null || coll.isEmpty()
    }

    @JvmStatic
    fun <T, R> isMapEmpty(map: Map<T, R>?): Boolean {
        return map == null || map.size <= 0
    }

    /**
     * Counts the vararg arguments, so calling it with no arguments is the only way to get true.
     */
    @JvmStatic
    fun <T> isArrayEmpty(vararg array: T): Boolean {
        return array.size <= 0
    }

    /**
     * The timestamp is stored even when the click is reported as fast, so taps at 0, 500 and 1200
     * ms report the second and third as fast because each gap is under 800 ms.
     */
    @JvmStatic
    fun isFastDoubleClick(): Boolean {
        val time = System.currentTimeMillis()
        val isFastClick = time - lastClickTime < 800L
        lastClickTime = time
        return isFastClick
    }

    /**
     * Inflates the common loading layout, replaces its default text only when tvText is non-empty,
     * and shows the dialog before returning it so the caller only has to dismiss it.
     */
    @SuppressLint("RestrictedApi")
    @JvmStatic
    fun showLoadingDialog(context: Context, tvText: CharSequence?, cancelable: Boolean): AlertDialog {
        val view: View = LayoutInflater.from(context).inflate(R.layout.layout_common_loading_dialog, null)
        val loadingText = view.findViewById<TextView>(R.id.text_loading_tv)
        if (!TextUtils.isEmpty(tvText)) {
            loadingText!!.text = tvText
        }
        val dialog: AlertDialog = MaterialAlertDialogBuilder(context, R.style.AlertDialog_Common)
            .setView(view)
            .setCancelable(cancelable)
            .create()
        dialog.show()
        return dialog
    }

    /**
     * 使用银行卡识别技术分析银行卡图片，获取银行卡号。
     *
     * @param extraCount 未能识别到卡号时的重试次数
     */
    @JvmStatic
    fun recognizeBankCardNumber(bitmap: Bitmap, extraCount: Int): String? {
        // Landscape bitmaps are rotated 90 degrees to portrait before analysis; the rotated copy
        // is what the retry receives, so it is not rotated again.
        var bitmap = bitmap
        if (bitmap.width > bitmap.height) {
            val m = Matrix()
            m.setRotate(90f)
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, m, true)
        }
        val frame = BankCardFrame.fromBitmap(bitmap)
        val bankCards: SparseArray<MLBankCard> = BankCardAnalyzer.getInstance().analyseFrame(frame)
        // Only the card at key 0 is used. An empty number triggers another analysis while
        // extraCount is below 2, so a call starting at 0 analyses at most three times and may
        // still return an empty number; no card at all returns null.
        if (bankCards.size() > 0 && bankCards.get(0) != null) {
            return if (TextUtils.isEmpty(bankCards.get(0).number) && extraCount < 2) {
                recognizeBankCardNumber(bitmap, extraCount + 1)
            } else bankCards.get(0).number
        }
        return null
    }

    /**
     * Copies the bitmap's pixels into an RGB luminance source and tries the hybrid binarizer
     * first, then the global histogram binarizer if the first decode throws.
     */
    @JvmStatic
    fun decodeBarcodeText(bitmap: Bitmap, hints: Map<DecodeHintType, Any?>?): String? {
        return try {
            val multiReader = MultiFormatReader()
            multiReader.setHints(hints)
            val width = bitmap.width
            val height = bitmap.height
            val pixels = IntArray(width * height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            val source = RGBLuminanceSource(width, height, pixels)
            var results: Result? = null
            val binaryBitmap = BinaryBitmap(HybridBinarizer(source))
            try {
                results = multiReader.decodeWithState(binaryBitmap)
            } catch (re: Exception) {
                // Retry with the other binarizer
                val fallbackBitmap = BinaryBitmap(GlobalHistogramBinarizer(source))
                try {
                    results = multiReader.decodeWithState(fallbackBitmap)
                } catch (e: Exception) {
                    Logger.logFatal(e)
                }
            } finally {
                // Resets the reader in finally whether decoding succeeded or not; a double failure
                // is logged and leaves results null, so the method returns null.
                multiReader.reset()
            }
            results?.text
        } catch (e: Exception) {
            Logger.logFatal(e)
            null
        }
    }

    /**
     * Reads the saved debug configuration JSON and merges it into the live cachedConfig, returning
     * that same mutated object; without debug tracking installed it returns a fresh DebugConfig
     * and touches nothing.
     */
    @JvmStatic
    fun loadCachedConfig(updateEntities: Boolean): DebugConfig {
        if (!CrashReporter.isDebugTrackingInstalled()) {
            return DebugConfig()
        }
        // A parse exception is logged, and a null or failed parse falls back to an empty
        // DebugConfig, so the merge below always has non-null lists to read.
        val parsed = runCatching {
            val json = getStringPreference("test", "test_key", "")
            GsonUtils.getGson().fromJson(json, DebugConfig::class.java)
        }
        parsed.onFailure { Logger.logFatal(it) }

        val result: DebugConfig = parsed.getOrNull() ?: DebugConfig()
        if (result.entityList == null) {
            result.entityList = ArrayList()
        }
        if (result.abTestingList == null) {
            result.abTestingList = ArrayList()
        }

        return try {
            // cachedConfig has to be assigned before this runs; if it or its lists are null, the
            // exception is caught and a fresh DebugConfig is returned instead.
            val config: DebugConfig = cachedConfig!!
            config.enabled = result.enabled

            // For each live entity, the first saved entry with the same title, compared
            // case-insensitively, supplies defaultContent and defaultBool; when updateEntities is
            // set and the saved config is enabled, the entity's click listener is also fired.
            config.entityList!!.forEach { entity ->
                if (entity == null) return@forEach
                for (it in result.entityList!!) {
                    if (ViewUtils.isSameIgnoreCase(it.title, entity.title)) {
                        entity.defaultContent = it.defaultContent
                        entity.defaultBool = it.defaultBool
                        break
                    }
                }
                if (updateEntities && result.enabled) {
                    entity.clickListener?.onClick()
                }
            }

            // Only saved A/B entries marked as not automatic override the live ones; if several
            // match the same title, the last match wins, and the live entry is then marked not
            // automatic.
            config.abTestingList!!.forEach { abTesting ->
                if (abTesting == null) return@forEach
                result.abTestingList!!.forEach {
                    if (!it.isAuto) {
                        if (ViewUtils.isSameIgnoreCase(it.title, abTesting.title)) {
                            abTesting.curABValue = it.curABValue
                            abTesting.isAuto = false
                        }
                    }
                }
            }

            config
        } catch (e: Exception) {
            e.printStackTrace()
            DebugConfig()
        }
    }

    /**
     * Opens the app's notification settings screen from any context thanks to
     * FLAG_ACTIVITY_NEW_TASK; from Android O the package is passed as the standard extra, and on
     * older versions as "app_package" and "app_uid" extras.
     */
    @JvmStatic
    fun openNotificationSettings(context: Context) {
        try {
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                context.startActivity(intent)
            } else {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra("app_package", context.packageName)
                intent.putExtra("app_uid", context.applicationInfo.uid)
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            // Failures are logged, and in debug mode also rethrown as a RuntimeException so they
            // surface during development.
            Logger.logFatal(e)
            if (CrashReporter.isDebugMode()) {
                throw RuntimeException("Exception")
            }
        }
    }

    /**
     * The package URI is built from App.instance, so the details screen is always the
     * application's own, regardless of which context launches it.
     */
    @JvmStatic
    fun openAppSettings(context: Context?) {
        context ?: return

        val packageURI = "package:${App.instance.packageName}"
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse(packageURI))
        try {
            context.startActivity(intent)
        } catch (ignore: Exception) {
            Logger.logFatal(ignore)
        }
    }

    /**
     * Collects descendants depth-first, each parent before its children, and excludes the root;
     * for a layout holding A and B, where A holds C, the result is [A, C, B], and a non-group view
     * gives an empty list.
     */
    @JvmStatic
    fun getAllChildViews(view: View): List<View> {
        val allChildren = ArrayList<View>()
        if (view is ViewGroup) {
            val group = view
            for (i in 0 until group.childCount) {
                val child = group.getChildAt(i)
                allChildren.add(child)
                allChildren.addAll(getAllChildViews(child))
            }
        }
        return allChildren
    }

    /**
     * Shorthand for createAlertDialog that always shows the dialog and uses the animated style.
     */
    @JvmStatic
    fun showAlertDialog(context: Context?, title: CharSequence?, message: CharSequence?,
                        positiveButton: CharSequence?, positiveListener: DialogInterface.OnClickListener?,
                        negativeButton: CharSequence?, negativeListener: DialogInterface.OnClickListener?,
                        cancelable: Boolean): AlertDialog {
        return createAlertDialog(context, title, message,
                positiveButton, positiveListener,
                negativeButton, negativeListener,
                cancelable, true, true)
    }

    /**
     * Context must be non-null because it is asserted with !!; open_animation only chooses between
     * the animated and non-animated dialog styles, and show controls whether the dialog is shown
     * before it is returned.
     */
    @SuppressLint("RestrictedApi")
    @JvmStatic
    fun createAlertDialog(context: Context?, title: CharSequence?, message: CharSequence?,
                          positiveButton: CharSequence?, positiveListener: DialogInterface.OnClickListener?,
                          negativeButton: CharSequence?, negativeListener: DialogInterface.OnClickListener?,
                          cancelable: Boolean, show: Boolean, open_animation: Boolean): AlertDialog {

        val materialAlertBuilder = if (open_animation) {
            MaterialAlertDialogBuilder(context!!, R.style.CommonAlertDialog)
        } else {
            MaterialAlertDialogBuilder(context!!, R.style.CommonNoAnimationAlertDialog)
        }
        materialAlertBuilder.setCancelable(cancelable)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButton, positiveListener)
            .setNegativeButton(negativeButton, negativeListener)

        val alertDialog: AlertDialog = materialAlertBuilder.create()
        if (show) {
            alertDialog.show()
        }
        return alertDialog
    }
}
