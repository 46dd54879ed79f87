/*
 * Turns failed Retrofit calls into NetworkResult values. unwrapError pulls an HttpException out of
 * an RxJava composite, toAppError sorts it into API, network or unknown errors carrying any HTTP
 * response headers, and extractMeta supplies the Meta it takes.
 */
@file:JvmName("ErrorMapper")

package app.lifecycle3

import app.http.retrofit.result.NetworkResult
import com.blankj.utilcode.util.GsonUtils
import app.log.Logger
import com.normebex.framework.http.retrofits.Meta
import com.normebex.framework.http.retrofits.Repo
import io.reactivex.exceptions.CompositeException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import okhttp3.Headers
import retrofit2.HttpException

fun unwrapError(e: Throwable): Throwable {
    // Only the first HttpException in the composite is kept; a composite holding none is returned
    // unchanged.
    if (e is CompositeException) {
        e.exceptions?.let { list ->
            return list.firstOrNull { it is HttpException } ?: e
        }
    }
    return e
}

fun Throwable.toAppError(meta: Meta?, code: Int): NetworkResult<Nothing> {
    val t = this
    // Elvis binds tighter than !=, so this reads (meta?.code ?: code) != -1. Example: an
    // HttpException with null meta and code -1 fails both checks and becomes UnknownError; with
    // code 404 it becomes an ApiError with code 404.
    val isApiError = (t is HttpException) && (meta?.code ?: code != -1 || !(meta?.message.isNullOrEmpty()))
    return when {
        isApiError ->
            NetworkResult.ApiError(
                message = meta?.message,
                code = meta?.code ?: code,
                detail = meta?.module,
                throwable = t,
                meta = getErrorResponse(t)
            )

        isNetworkError(t) ->
            NetworkResult.NetworkError(
                error = t,
                meta = getErrorResponse(t)
            )
        else ->
            NetworkResult.UnknownError(
                throwable = t,
                meta = getErrorResponse(t)
            )
    }
}

fun isNetworkError(e: Throwable) = (
    e is UnknownHostException ||
            e is SocketTimeoutException ||
            e is ConnectException ||
            e is SSLException
    )

fun getErrorResponse(e: Throwable): Headers? = if (e is HttpException) {
    e.response()?.raw()?.headers
} else {
    null
}

// Reads the meta from the error body, falling back to the meta of the parsed body.
fun extractMeta(exception: HttpException): Meta? {
    val response = exception.response() ?: return null
    val errBody = response.errorBody()
    return if (errBody != null) {
        try {
            // Any failure reading or parsing the error body is logged as fatal and replaced by the
            // parsed body's meta.
            GsonUtils.getGson().fromJson(errBody.string(), Repo::class.java).meta
        } catch (t: Throwable) {
            Logger.logFatal(t)
            (response.body() as? Repo<*>)?.meta
        }
    } else {
        null
    } ?: (response.body() as? Repo<*>)?.meta
}
