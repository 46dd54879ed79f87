/*
 * View model with a result LiveData and a ShipDetailRepository2 that is built lazily on the first
 * getRepository call and shared through ShipDetailRepository2.instance.
 */
package app.ship.model

import androidx.lifecycle.MutableLiveData
import app.data.state.BaseLiveDataState
import app.ship.repository.ShipDetailLocalDataSourceContract
import app.ship.repository.ShipDetailRemoteDataSourceContract
import app.ship.repository.ShipDetailRepository2
import app.ui.viewmodel.StateViewModel

class ShipConfigViewModel : StateViewModel() {

    val repositoryLazy: Lazy<ShipDetailRepository2> = lazy {
        // The instance is checked again inside the lock so that a thread that waited there reuses
        // the repository another thread just stored.
        ShipDetailRepository2.instance ?: synchronized(ShipDetailRepository2) {
            ShipDetailRepository2.instance ?: ShipDetailRepository2(
                ShipDetailRemoteDataSourceContract(),
                ShipDetailLocalDataSourceContract()
            ).also { ShipDetailRepository2.instance = it }
        }
    }

    fun getRepository() = repositoryLazy.value

    val resultLiveData = MutableLiveData(BaseLiveDataState<String, Void>())

}
