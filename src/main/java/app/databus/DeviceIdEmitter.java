/*
 * Observable source that calls getDeviceUniqueId on every subscription, emits that id once and
 * then completes.
 */
package app.databus;

import app.shipment.AppUtilsKt;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class DeviceIdEmitter implements ObservableOnSubscribe<String> {

    public static final DeviceIdEmitter INSTANCE = new DeviceIdEmitter();

    @Override
    public final void subscribe(ObservableEmitter<String> it) {
        String deviceId = AppUtilsKt.getDeviceUniqueId();
        it.onNext(deviceId);
        it.onComplete();
    }
}
