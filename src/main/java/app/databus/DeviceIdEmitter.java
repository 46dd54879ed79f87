package app.databus;

import app.shipment.AppUtilsKt;
import i.c.n_2;
import i.c.o_2;

public final class DeviceIdEmitter implements o_2 {

    public static final DeviceIdEmitter INSTANCE = new DeviceIdEmitter();

    @Override
    public final void a(n_2 it) {
        String deviceId = AppUtilsKt.getDeviceUniqueId();
        i.c.e0.e.e.d.a_2 emitter = (i.c.e0.e.e.d.a_2) it;
        emitter.i(deviceId);
        emitter.a();
    }
}
