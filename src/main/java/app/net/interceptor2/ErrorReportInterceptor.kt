/*
 * An OkHttp interceptor that watches every response and, for non-2xx ones, reads a copy of the
 * body, parses its meta block and logs the request with the error code, module and cf-ray header.
 * A parsed meta is passed to handleApiError unless the path matches ignoredPaths, and that method
 * can reactivate, log out or ask for an upgrade. The body is read through cloned buffers, so the
 * caller still gets the full response. Exceptions from proceed are logged with the method and URL
 * and then rethrown.
 */
package app.net.interceptor2

import app.analytics.EventTracker
import app.log.LogHub
import app.log.Logger
import app.net.error.ApiErrorCode
import app.shipment.isPlainText
import app.shipment.resolveErrorCode
import app.util2.ThreadUtils
import com.normebex.framework.http.retrofits.Meta
import com.normebex.framework.http.retrofits.Repo
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ReflectUtils
import java.io.IOException
import java.nio.charset.StandardCharsets
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import okio.GzipSource

 class ErrorReportInterceptor:Interceptor{
    /**
     * Substrings matched against the encoded path with contains. A match skips handleApiError, but
     * the failure is still logged. It starts empty here.
     */
    @JvmField
    val ignoredPaths = mutableSetOf<String>()
    /**
     * Paths where a 401 result does not trigger a logout. They are matched with contains, so an
     * entry also covers any longer path that contains it.
     */
    @JvmField
    val apiPaths = mutableSetOf<String>()

    init {
        apiPaths.add("tracking/v1/device/report")
        apiPaths.add("tracking/v1/events")
        apiPaths.add("tracking/v1/account/native/")
        apiPaths.add("tracking/v1/guest")
        apiPaths.add("tracking/v1/logan/logan/logan/upload.json")
        apiPaths.add("tracking/v1/oauth/token")
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        try {
            val response = chain.proceed(request)
            // Reporting is best effort: an IOException from reading the body is logged and the
            // response is still returned.
            try {
                reportResponse(request, response)
            } catch (e: IOException) {
                Logger.logFatal(e)
            }
            return response
        } catch (e: Exception) {
            // For a network or chain failure, log the message against the request, then rethrow so
            // the caller still sees the failure.
            val extra = mutableMapOf<String, String>()
            extra["msg"] = e.message ?: ""
            try {
                (Logger.dispatcher as LogHub).logInfoMap(request.method, request.url.toString(), extra)
            } catch (ignored: Exception) {
            }
            throw e
        }

    }

    /**
     * Each check runs on its own, so one meta can trigger several actions. Code 42300 calls
     * reactivate by reflection. Any code that resolveErrorCode maps to UNAUTHORIZED, on a path
     * outside apiPaths, records sso_401_response and calls a logout by reflection. Code 40310 with
     * a non-empty message posts ForceUpgradeRunnable.
     */
    private fun handleApiError(meta: Meta, response: Response) {
        if (meta.code == ApiErrorCode.ACCOUNT_DEACTIVATED.code) {
            ReflectUtils.reflect("com.normebex.shopper.manager.account.ReflectCenter").method("reactivate", meta)
        }
        val request = response.request
        val path = request.url.encodedPath
        // Example: /tracking/v1/oauth/token contains an apiPaths entry, so a 401 from it is not
        // tracked and causes no logout.
        if ((apiPaths.any { path.contains(it) }).not() ) {
            if (meta.code.resolveErrorCode(meta.message, meta.module) == ApiErrorCode.UNAUTHORIZED) {
                val cv = mutableMapOf<String, Any?>()
                cv["dev_request"] = "${request.method} ${request.url}"
                cv["dev_error_code"] = meta.code
                cv["dev_error_module"] = meta.module
                cv["dev_cf_ray"] = response.headers["cf-ray"]
                EventTracker.trackDevEvent("sso_401_response", cv)
                ReflectUtils.reflect("com.normebex.shopper.manager.account.ReflectCenter").method("reflectLogoutAccountAfter401")
            }
        }
        if (meta.code == ApiErrorCode.FORCE_UPGRADE.code) {
            if (!meta.message.isNullOrEmpty()) {
                ThreadUtils.post(ForceUpgradeRunnable(meta))
            }
        }
    }

    /**
     * Runs only for non-2xx responses. The extras start with the HTTP status and are overwritten
     * by meta values when the body parses.
     */
    @Throws(IOException::class)
    private fun reportResponse(request: Request, response: Response) {
        if (!response.isSuccessful) {
            val responseBody = response.body ?: return
            val extras = mutableMapOf<String, String>()
            extras["dev_error_code"] = response.code.toString()
            val id = response.headers["cf-ray"]
            if (!id.isNullOrBlank()) {
                extras["dev_cf_ray"] = id
            }
            val contentLength = responseBody.contentLength()
            var responseData = response.headers
            val source = responseBody.source()
            // Buffers the whole body in the source's own buffer without using it up, so downstream
            // readers still get every byte.
            source.request(Long.MAX_VALUE)
            var buffer = source.buffer

            // A gzip body is decompressed from a clone into a new buffer, so the compressed bytes
            // stay in the source for the caller.
            if ("gzip".equals(responseData["Content-Encoding"], true)) {
                GzipSource(buffer.clone()).use { gzippedResponseBody ->
                    buffer = Buffer()
                    buffer.writeAll(gzippedResponseBody)
                }
            }
            // Falls back to UTF-8 when there is no content type or it names no charset.
            val charset = responseBody.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
            // A length of -1 (unknown) is still parsed. Only a body declared empty, or one that is
            // not plain text, is skipped.
            if (buffer.isPlainText() && contentLength != 0L) {
                try {
                    val responseBodyString = buffer.clone().readString(charset)
                    val repo = GsonUtils.getGson().fromJson(responseBodyString, Repo::class.java)
                    val meta: Meta? = repo.meta
                    if (meta != null) {
                        val path = request.url.encodedPath
                        val ignored = ignoredPaths.any {
                            path.contains(it)
                        }
                        if (!ignored) {
                            handleApiError(meta, response)
                        }
                        // A meta code of -1 keeps the HTTP status. For example, status 403 with
                        // meta code 40310 is logged as 40310.
                        if (meta.code != -1) {
                            extras["dev_error_code"] = meta.code.toString()
                        }
                        if (meta.module != null) {
                            extras["dev_error_module"] = meta.module
                        }
                        extras["msg"] = meta.message ?: ""
                    }
                } catch (e: Exception) {
                    Logger.logFatal(e)
                }
            }
            // The LogHub cast or the logging call may throw. Any such failure is swallowed so
            // reporting never changes the response.
            try {
                (Logger.dispatcher as LogHub).logInfoMap(request.method, request.url.toString(), extras)
            } catch (ignored: Exception) {
            }
        }
    }

}
