/*
 * Turns a device id into an event upload request. The id is added to the event data under
 * device_uuid. The data and the meta are wrapped into a single EventBody inside an events list,
 * and that payload is posted through the tracking service's EventApi. The returned Observable
 * carries the server response, so this fits as a mapping step after a device id stream.
 */
package app.databus;

import com.blankj.utilcode.util.GsonUtils;
import com.normebex.framework.http.data.databus.EventBody;
import com.normebex.framework.http.data.databus.EventMeta;
import com.normebex.framework.http.data.databus.EventResult;
import com.normebex.framework.http.retrofits.Repo;

import app.api.event.EventApi;
import app.error.CrashReporter;
import app.log.Logger;
import app.net.observer.TrackingService;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DeviceUuidMapper implements Function<String, Observable<Repo<EventResult>>> {

    public final Map dataMap;
    public final EventMeta meta;

    @Override
    public final Observable<Repo<EventResult>> apply(String it) {
        Map dataMap = this.dataMap;
        EventMeta meta = this.meta;
        // This writes into the caller's own map, so anyone else holding that map also sees the
        // device_uuid entry.
        dataMap.put("device_uuid", it);
        List events = new ArrayList();
        events.add(EventBody.Companion.create(meta, dataMap));
        HashMap payload = new HashMap();
        payload.put("events", events);
        // The payload JSON is logged only in debug mode.
        if (CrashReporter.debugMode) {
            Logger.logJsonI("dataBusEvent", GsonUtils.toJson(payload));
        }
        return TrackingService.getInstance().retrofit.create(EventApi.class).postEvents(payload);
    }

    public DeviceUuidMapper(Map dataMap, EventMeta meta) {
        this.dataMap = dataMap;
        this.meta = meta;
    }
}
