/*
 * Models a network call outcome as a Success with a value, or as a NetworkError, UnknownError or
 * ApiError carrying a cause. Each variant also holds nullable response headers as meta. getData
 * yields the value only for Success, and error yields the cause. Every variant compares and hashes
 * by all of its fields.
 */
package app.http.retrofit.result

import okhttp3.Headers
import java.io.Serializable

/**
 * T is covariant, so the variants typed NetworkResult<Nothing> can stand wherever any
 * NetworkResult<R> is expected, as NetworkResponseCall does with UnknownError.
 */
sealed class NetworkResult<out T>(open val meta: Headers?) : Serializable {
    //use when call is success
    class Success<T : Any>(val value: T, override val meta: Headers?) : NetworkResult<T>(meta) {
        /**
         * A null error alone does not prove success, since UnknownError may wrap a null throwable.
         */
        override val error: Throwable?
            get() = null

        override fun toString() = buildString {
            append("Success(").append(value).append(')')
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Success<*>) return false

            if (value != other.value) return false
            if (meta != other.meta) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines value and meta with the multiplier 31 and counts a null meta as 0,
            // consistent with equals.
            var result = value.hashCode()
            result = 31 * result + (meta?.hashCode() ?: 0)
            return result
        }
    }

    //use when call failed with exception
    class NetworkError(override val error: Throwable, override val meta: Headers?) : NetworkResult<Nothing>(meta) {
        override fun toString() = buildString {
            append("NetworkError(error:").append(error.message).append(')')
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NetworkError) return false

            if (error != other.error) return false
            if (meta != other.meta) return false

            return true
        }

        override fun hashCode(): Int {
            var result = error.hashCode()
            result = 31 * result + (meta?.hashCode() ?: 0)
            return result
        }
    }

    class UnknownError(val throwable: Throwable?, override val meta: Headers?) : NetworkResult<Nothing>(meta) {
        override val error: Throwable?
            get() = throwable

        override fun toString() = buildString {
            super.toString()
            append("UnknownError(throwable:").append(throwable?.message).append(')')
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UnknownError) return false

            if (throwable != other.throwable) return false
            if (meta != other.meta) return false

            return true
        }

        override fun hashCode(): Int {
            // A null throwable hashes as 0, which matches equals, where two null throwables with
            // equal meta compare equal.
            var result = throwable?.hashCode() ?: 0
            result = 31 * result + (meta?.hashCode() ?: 0)
            return result
        }
    }

    //use when call failed with api error, like http404, http500
    class ApiError(var message: String?, val code: Int, val detail: String?, val throwable: Throwable, override val meta: Headers?) : NetworkResult<Nothing>(meta) {
        override val error: Throwable?
            get() = throwable

        override fun toString() = buildString {
            append("ApiError(message:").append(message).append(",code:").append(code).append(')')
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ApiError) return false

            if (message != other.message) return false
            if (code != other.code) return false
            if (detail != other.detail) return false
            if (throwable != other.throwable) return false
            if (meta != other.meta) return false

            return true
        }

        override fun hashCode(): Int {
            // Folds all five fields in the same order that equals compares them, treating a null
            // message, detail or meta as 0.
            var result = message?.hashCode() ?: 0
            result = 31 * result + code
            result = 31 * result + (detail?.hashCode() ?: 0)
            result = 31 * result + throwable.hashCode()
            result = 31 * result + (meta?.hashCode() ?: 0)
            return result
        }
    }

    fun getData(): T? = (this as? Success)?.value

    /**
     * Every variant overrides this, and NetworkError and ApiError always return a non-null
     * throwable.
     */
    open val error: Throwable?
        get() = null
}
