package app.ship.model

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

/**
 * Emits 0 to [retry], one value per second.
 */
fun loopQueryShipList() = flow<Int> {
    val retry = 300
    // The inclusive range gives 301 values; the first comes after one second, the last near 301 s.
    for (i in 0..retry) {
        delay(1000)
        emit(i)
    }
}
