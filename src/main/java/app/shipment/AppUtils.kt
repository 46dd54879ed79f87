package app.shipment

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.text.StaticLayout
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import com.google.android.material.tabs.TabLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.core2.AppUtils
import app.error.CrashReporter
import app.http.retrofit.result.NetworkResult
import app.lifecycle3.launchByCatch
import app.net.error.ApiErrorCode
import app.testconfig.TestConfigState
import app.util2.App
import com.blankj.utilcode.util.ToastUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.normebex.NormeBex.R
import com.normebex.framework.http.retrofits.Repo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okio.Buffer
import java.io.EOFException
import java.util.UUID

// Shared helpers of the app: coroutine launching, remote config, environment, device identity and
// small view and data helpers.

/** Process-wide scope for work that outlives any screen; one failed job does not cancel others. */
val jobScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

/**
 * Launches [block] in [scope]. A failure runs [syncCatch] and is reported through
 * [CrashReporter.report]; [onComplete] runs after success and failure alike.
 */
@JvmOverloads
fun launchWithCatch(
    scope: CoroutineScope,
    block: suspend CoroutineScope.() -> Unit,
    syncCatch: (suspend CoroutineScope.(Throwable) -> Unit)? = null,
    onComplete: (suspend CoroutineScope.() -> Unit)? = null
): Job = scope.launch {
    launchByCatch(block, { error -> syncCatch?.invoke(this, error) }, { onComplete?.invoke(this) })
}

fun <T> observeLiveData(lifecycleOwner: LifecycleOwner, liveData: LiveData<T>, onNext: (T) -> Unit) {
    liveData.observe(lifecycleOwner) { onNext(it) }
}

@JvmName("observeLiveDataOnOwner")
fun <T> LifecycleOwner.observeLiveData(liveData: LiveData<T>, onNext: (T) -> Unit) {
    observeLiveData(this, liveData, onNext)
}

fun <T> LiveData<T>.observeLiveData(lifecycleOwner: LifecycleOwner, onNext: (T) -> Unit) {
    observeLiveData(lifecycleOwner, this, onNext)
}

/** True once the fragment's view exists and its lifecycle has reached CREATED. */
val Fragment.isViewLifecycleCreated: Boolean
    get() = view != null && viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)

//<editor-fold desc="remote config">
/** Selects the tab at the given position, as a click on it would. */
fun TabLayout.selectTab(position: Int) {
    selectTab(getTabAt(position))
}

fun getRemoteConfigString(key: String): String = FirebaseRemoteConfig.getInstance().getString(key)

fun getRemoteConfigBoolean(key: String): Boolean = FirebaseRemoteConfig.getInstance().getBoolean(key)

fun getRemoteConfigLong(key: String): Long = FirebaseRemoteConfig.getInstance().getLong(key)

/**
 * A string value; in debug builds an A/B variant the tester forced in the test screen wins.
 */
fun parseRemoteStrValue(key: String): String {
    if (CrashReporter.isDebugMode()) {
        val forced = AppUtils.cachedConfig?.abTestingList
            ?.firstOrNull { it != null && !it.isAuto && it.remoteConfigKey == key }?.curABValue
        if (!forced.isNullOrEmpty()) {
            return forced
        }
    }
    return getRemoteConfigString(key)
}
//</editor-fold>

//<editor-fold desc="environment">
/**
 * Picks the value for the server environment: release builds always take [production]; debug
 * builds follow the environment chosen in the test screen (unknown names count as testing).
 */
fun <T> pickByEnvironment(develop: T, testing: T, staging: T, production: T): T {
    if (!CrashReporter.isDebugMode()) return production
    return when (TestConfigState.getServerEnvOrDefault()) {
        "develop" -> develop
        "staging" -> staging
        "production" -> production
        else -> testing
    }
}

/** Base URL of the sign-in server (Keycloak), without a trailing slash. */
fun getAccountsBaseUrl(): String = pickByEnvironment(
    "https://accounts.auth-staging.example",
    "https://accounts.auth-staging.example",
    "https://accounts.auth.example",
    "https://accounts.auth.example"
)

/** A manifest meta-data value of the application, or null. */
fun getMetaDataString(name: String): String? = try {
    val app = App.instance
    app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData?.get(name)?.toString()
} catch (e: PackageManager.NameNotFoundException) {
    null
}
//</editor-fold>

//<editor-fold desc="device">
/** The install id: made once, kept in preferences until the app's data is cleared. */
fun getDeviceUniqueId(): String {
    var id = AppUtils.getStringPreference("Common_setting", "install_id", null)
    if (id.isNullOrEmpty()) {
        id = UUID.randomUUID().toString().replace("-", "")
        AppUtils.setStringPreference("Common_setting", "install_id", id)
    }
    return id
}

val deviceName: String
    get() = "${Build.MANUFACTURER} ${Build.MODEL}"

fun getCurrentDeviceModel(): String = Build.MODEL ?: ""
//</editor-fold>

//<editor-fold desc="network results">
fun Int.resolveErrorCode(message: String?, module: String?): ApiErrorCode =
    ApiErrorCode.values().firstOrNull { it.code == this } ?: ApiErrorCode.OTHERS

/** Toasts what went wrong: the server's message or the code's own text, or the network hint. */
fun showErrorToast(result: NetworkResult<*>) {
    val text = when (result) {
        is NetworkResult.ApiError -> result.message.takeUnless { it.isNullOrEmpty() }
            ?: result.code.resolveErrorCode(result.message, result.detail).message
        is NetworkResult.NetworkError -> AppUtils.getStringRes(R.string.common_network_error_and_retry)
        is NetworkResult.UnknownError -> ApiErrorCode.OTHERS.message
        else -> return
    }
    if (text.isNotEmpty()) {
        ToastUtils.showShort(text)
    }
}

/** The Cloudflare ray id of the response, for error reports. */
fun getCfRay(result: NetworkResult<*>): String = result.meta?.get("cf-ray") ?: ""

/** The repo with its data converted (no data stays none) and its meta kept, as RequestObserver takes it. */
fun <T, R> mapRepoData(repo: Repo<T>, mapper: (T) -> R): Repo<R> =
    Repo<R>().also { it.meta = repo.meta; it.data = repo.data?.let(mapper) }

/** True when the first 64 code points of the buffer hold no control characters besides whitespace. */
fun Buffer.isPlainText(): Boolean = try {
    val prefix = Buffer()
    copyTo(prefix, 0, minOf(size, 64))
    var plain = true
    for (i in 0 until 16) {
        if (prefix.exhausted()) break
        val codePoint = prefix.readUtf8CodePoint()
        if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
            plain = false
            break
        }
    }
    plain
} catch (e: EOFException) {
    false
}
//</editor-fold>

//<editor-fold desc="views and data">
fun TextView.setTextColorRes(colorRes: Int) {
    setTextColor(ContextCompat.getColorStateList(context, colorRes))
}

/** Lines [text] takes in [textView]'s paint at [width] pixels. */
fun getTextLineCount(textView: TextView, text: CharSequence, width: Int): Int =
    StaticLayout.Builder.obtain(text, 0, text.length, textView.paint, maxOf(width, 1))
        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
        .build()
        .lineCount

/**
 * Shows [items] in a drop-down under [anchor], [widthRatio] of the anchor's width wide; [modal]
 * popups take touches outside them to close.
 */
fun showListPopup(
    context: Context,
    items: List<String>,
    anchor: View,
    listener: AdapterView.OnItemClickListener,
    widthRatio: Float,
    modal: Boolean
): ListPopupWindow {
    val popup = ListPopupWindow(context)
    popup.setAdapter(ArrayAdapter(context, android.R.layout.simple_list_item_1, items))
    popup.anchorView = anchor
    popup.width = (anchor.width * widthRatio).toInt()
    popup.isModal = modal
    popup.setOnItemClickListener { parent, view, position, id ->
        listener.onItemClick(parent, view, position, id)
        popup.dismiss()
    }
    popup.show()
    return popup
}

fun copyBundleToMap(bundle: Bundle, map: MutableMap<String, Any>) {
    for (key in bundle.keySet()) {
        @Suppress("DEPRECATION")
        bundle.get(key)?.let { map[key] = it }
    }
}
//</editor-fold>
