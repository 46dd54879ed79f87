/*
 * Observes a tracking refresh. On subscribe it stores the Disposable both on itself and on the
 * presenter; on error it logs the error and posts a ListResetTask 2000 ms later.
 */
package app.shipment.tab.rx

import app.log.Logger
import app.rx.dispose.AutoDisposeObserver
import app.tracking.model.TrackingEntity
import app.util2.ThreadUtils
import com.normebex.shopper.views.shipment.presenter.TrackingListTabPresenter
import io.reactivex.disposables.Disposable

class TrackingRefreshObserver(
    val presenter: TrackingListTabPresenter
) : AutoDisposeObserver<List<TrackingEntity>>() {

    override fun onSubscribe(d: Disposable) {
        disposable = d
        presenter.disposable = d
    }

    override fun onError(e: Throwable) {
        Logger.logThrowableW(e)

        ThreadUtils.postDelayed(ListResetTask(presenter), 2000)
    }
}
