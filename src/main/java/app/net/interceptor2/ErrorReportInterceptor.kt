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
import o.b0
import o.g0
import o.k0
import p.f_2
import p.n_2

 class ErrorReportInterceptor:b0{
    /**
     * Path fragments matched with contains; a matching request is still logged but skips
     * handleApiError.
     */
    @JvmField
    val ignoredPaths = mutableSetOf<String>()
    /**
     * Paths containing one of these never trigger the 401 logout; deactivation and force-upgrade
     * handling still apply.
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
    override fun a(chain: b0.a_2): k0 {
        val request = chain.l()
        try {
            val response = chain.a(request)
            reportResponse(request, response)
            return response
        } catch (e: Exception) {
            val extra = mutableMapOf<String, String>()
            extra["msg"] = e.message ?: ""
            try {
                (Logger.dispatcher as LogHub).logInfoMap(request.c_3, request.b_4.b(), extra)
            } catch (ignored: Exception) {
            }
            throw e
        }

    }

    private fun handleApiError(meta: Meta, response: k0) {
        // Runs regardless of path. ReflectCenter is looked up by name at runtime, so that class
        // and method name must stay as written.
        if (meta.code == ApiErrorCode.ACCOUNT_DEACTIVATED.code) {
            ReflectUtils.reflect("com.normebex.shopper.manager.account.ReflectCenter").method("reactivate", meta)
        }
        val request = response.b_4
        val path = request.b_4.l_3
        // Only a code resolving to UNAUTHORIZED, on a path outside apiPaths, records the event and
        // logs out.
        if ((apiPaths.any { path.contains(it) }).not() ) {
            if (meta.code.resolveErrorCode(meta.message, meta.module) == ApiErrorCode.UNAUTHORIZED) {
                val cv = mutableMapOf<String, Any?>()
                cv["dev_request"] = "${request.c_3} ${request.b_4.b()}"
                cv["dev_error_code"] = meta.code
                cv["dev_error_module"] = meta.module
                cv["dev_cf_ray"] = response.g.d("cf-ray")
                EventTracker.trackDevEvent("sso_401_response", cv)
                ReflectUtils.reflect("com.normebex.shopper.manager.account.ReflectCenter").method("reflectLogoutAccountAfter401")
            }
        }
        if (meta.code == ApiErrorCode.FORCE_UPGRADE.code) {
            // An empty or null message skips ForceUpgradeRunnable even when the code is 40310.
            if (!meta.message.isNullOrEmpty()) {
                ThreadUtils.post(ForceUpgradeRunnable(meta))
            }
        }
    }

    @Throws(IOException::class)
    private fun reportResponse(request: g0, response: k0) {
        if (!response.c()) {
            val responseBody = response.h ?: return
            val extras = mutableMapOf<String, String>()
            extras["dev_error_code"] = response.e.toString()
            val id = response.g.d("cf-ray")
            if (!id.isNullOrBlank()) {
                extras["dev_cf_ray"] = id
            }
            val contentLength = responseBody.a()
            var responseData = response.g
            val source = responseBody.c()
            source.x(Long.MAX_VALUE)
            var buffer = source.p()

            // For a gzip header, compared case-insensitively, buffer is replaced with a new one
            // built from a clone of the original.
            if ("gzip".equals(responseData.d("Content-Encoding"), true)) {
                n_2(buffer.clone()).use { gzippedResponseBody ->
                    buffer = f_2()
                    buffer.I(gzippedResponseBody)
                }
            }
            val charset = responseBody.b()?.a(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
            // An empty or non-text body is not parsed, but the status code is still logged below.
            if (buffer.isPlainText() && contentLength != 0L) {
                try {
                    val responseBodyString = buffer.clone().p0 (charset)
                    val repo = GsonUtils.getGson().fromJson(responseBodyString, Repo::class.java)
                    val meta: Meta? = repo.meta
                    if (meta != null) {
                        val path = request.b_4.l_3
                        val ignored = ignoredPaths.any {
                            path.contains(it)
                        }
                        if (!ignored) {
                            handleApiError(meta, response)
                        }
                        // -1 means no code, so dev_error_code keeps the status code.
                        if (meta.code != -1) {
                            extras["dev_error_code"] = meta.code.toString()
                        }
                        if (meta.module != null) {
                            extras["dev_error_module"] = meta.module
                        }
                        extras["msg"] = meta.message ?: ""
                    }
                } catch (e: Exception) {
                    // Parse failures are logged, not thrown, so a malformed body never fails the
                    // request.
                    Logger.logFatal(e)
                }
            }
            try {
                (Logger.dispatcher as LogHub).logInfoMap(request.c_3, request.b_4.b(), extras)
            } catch (ignored: Exception) {
            }
        }
    }

}
