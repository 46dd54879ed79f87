/*
 * Routes a hybrid response to the callback registered under the response's meta id in a shared
 * concurrent map. The entry is removed first, so a later response with the same id finds nothing
 * there.
 */
package app.hybrid.event;

import com.branebex.webView.model.HybridResponseData;
import com.branebex.webView.model.HybridResponseMeta;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.task.ResultCallback;

public final class EventResponseCallback implements ResultCallback<HybridResponseData> {
    public final ConcurrentHashMap eventCallbackMap;
    public final String eventName;

    public EventResponseCallback(ConcurrentHashMap concurrentHashMap, String eventName) {
        this.eventCallbackMap = concurrentHashMap;
        this.eventName = eventName;
    }

    @Override
    public final void onResult(HybridResponseData data) {
        Map callbackMap = this.eventCallbackMap;
        String name = this.eventName;
        // Null data, a missing meta or id, or an id with no registered callback all end without
        // any effect.
        if (data != null) {
            HybridResponseMeta meta = data.getMeta();
            String metaId = meta == null ? null : meta.getId();
            HybridEventCallback hybridCallback = metaId == null ? null : (HybridEventCallback) callbackMap.get(metaId);
            if (hybridCallback != null) {
                HybridResponseMeta meta2 = data.getMeta();
                String id = meta2 == null ? null : meta2.getId();
                callbackMap.remove(id);
                // Only HybridBaseHandler callbacks receive onResponse with the event name. A
                // callback of any other type is still removed from the map, but it is not
                // notified.
                if (!(hybridCallback instanceof HybridBaseHandler)) {
                    hybridCallback = null;
                }
                if (hybridCallback != null) {
                    ((HybridBaseHandler) hybridCallback).onResponse(name, data);
                }
            }
        }
    }
}
