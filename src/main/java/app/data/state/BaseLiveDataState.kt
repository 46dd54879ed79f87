/*
 * Immutable snapshot pairing a LoadState with optional error and data; success sets SUCCESS and
 * fills data.
 */
package app.data.state

@Suppress("MemberVisibilityCanBePrivate", "MemberVisibilityCanBePrivate")
data class BaseLiveDataState<out T, out E>(val state: LoadState = LoadState.NONE, val errorData: E? = null, val data: T? = null) {
    companion object {
        fun <T, E> success(data: T): BaseLiveDataState<T, E> = BaseLiveDataState(state = LoadState.SUCCESS, data = data)
    }
}
