/*
 * Lists the refresh kinds, each a fixed set of five flags that tell callers whether to load local
 * data, clear the list, request the server, force a flush and paginate.
 */
package app.feed.list.state

/**
 * Among the constants, loadsLocal is true only for REMOTE_REFRESH_INITIAL, requestsRemote only for
 * the two remote refreshes, and clearsList only for AUTO_REFRESH and REMOTE_REFRESH_RETRY_LIST;
 * forcesFlush is false on every constant, and paginates is false only for the two load-more kinds.
 */
enum class FeedRefreshType(
    @JvmField val loadsLocal: Boolean,
    @JvmField val clearsList: Boolean,
    @JvmField val requestsRemote: Boolean,
    val forcesFlush: Boolean,
    val paginates: Boolean
) {
    AUTO_REFRESH(
        loadsLocal = false,
        clearsList = true,
        requestsRemote = false,
        forcesFlush = false,
        paginates = true
    ),
    REMOTE_REFRESH_INITIAL(
        loadsLocal = true,
        clearsList = false,
        requestsRemote = true,
        forcesFlush = false,
        paginates = true
    ),
    REMOTE_REFRESH_MANUAL(
        loadsLocal = false,
        clearsList = false,
        requestsRemote = true,
        forcesFlush = false,
        paginates = true
    ),
    /**
     * Has the same flags as LOCAL_REFRESH_INITIAL and REMOTE_REFRESH_SEARCH, and differs from
     * REMOTE_REFRESH_MANUAL only in requestsRemote.
     */
    REMOTE_REFRESH_MANUAL_NOT_FLUSH(
        loadsLocal = false,
        clearsList = false,
        requestsRemote = false,
        forcesFlush = false,
        paginates = true
    ),
    REMOTE_REFRESH_RETRY_LIST(
        loadsLocal = false,
        clearsList = true,
        requestsRemote = false,
        forcesFlush = false,
        paginates = true
    ),
    LOCAL_REFRESH_INITIAL(
        loadsLocal = false,
        clearsList = false,
        requestsRemote = false,
        forcesFlush = false,
        paginates = true
    ),
    /**
     * Has the same flags as REMOTE_SEARCH_LOAD_MORE, so only a comparison with the constant itself
     * tells the two apart.
     */
    REMOTE_LIST_LOAD_MORE(
        loadsLocal = false,
        clearsList = false,
        requestsRemote = false,
        forcesFlush = false,
        paginates = false
    ),
    REMOTE_REFRESH_SEARCH(
        loadsLocal = false,
        clearsList = false,
        requestsRemote = false,
        forcesFlush = false,
        paginates = true
    ),
    REMOTE_SEARCH_LOAD_MORE(
        loadsLocal = false,
        clearsList = false,
        requestsRemote = false,
        forcesFlush = false,
        paginates = false
    );
}
