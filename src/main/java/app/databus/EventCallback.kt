/*
 * Receives a data bus upload's outcome: the response on success, nothing on failure.
 */
package app.databus

import com.normebex.framework.http.data.databus.EventResult
import com.normebex.framework.http.retrofits.Repo

interface EventCallback {

    fun onSuccess(repo: Repo<EventResult>)

    fun onFailure()

}
