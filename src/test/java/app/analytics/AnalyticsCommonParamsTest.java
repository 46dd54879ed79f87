/*
 * Checks what the analytics manager sends for one event by catching it on a local HTTP server that
 * stands in for the debug mirror at TestConfigState.hostIp. Setup starts that server on the
 * loopback port and turns reporting on, the test logs an event and reads the posted JSON from a
 * queue, and teardown undoes both. The event parameters are expected to be cut to 100 characters
 * or dropped, and the common block to carry fixed and device-derived values.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.shipment.AppUtilsKt;
import app.testconfig.TestConfigState;
import app.util2.App;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Every event carries the common parameters; event parameters are filtered and cut to size. The
 * debug mirror (TestConfigState.hostIp) receives what is sent, so the test reads it there.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsCommonParamsTest {

    private HttpServer mirror;
    /**
     * Filled by the server's handler thread and drained by the test thread. add throws once four
     * unread bodies are waiting.
     */
    private final BlockingQueue<String> received = new ArrayBlockingQueue<>(4);

    @Before
    public void startMirror() throws Exception {
        App.instance = RuntimeEnvironment.getApplication();
        // Fixed loopback port with the system default backlog. create fails while another server
        // still holds it, which is why teardown stops this one.
        mirror = HttpServer.create(new InetSocketAddress("127.0.0.1", 5000), 0);
        mirror.createContext("/pretty-log", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                received.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            // A length of -1 sends the 200 with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        mirror.start();
        // Set only after start so the first send already finds the server listening.
        TestConfigState.hostIp = "127.0.0.1";
        TestConfigState.firebaseReportEnabled = true;
    }

    @After
    public void stopMirror() {
        // Reset so that later tests in the same process send nothing to a stopped server.
        TestConfigState.firebaseReportEnabled = false;
        TestConfigState.hostIp = null;
        mirror.stop(0);
    }

    @Test
    public void eventCarriesCommonParamsAndFilteredEventParams() throws Exception {
        StringBuilder longName = new StringBuilder();
        // 150 characters, so the expected cut to 100 shows in the length.
        for (int i = 0; i < 150; i++) {
            longName.append('x');
        }
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("courier_name", longName.toString());
        params.put("count", 3);
        params.put("1st_invalid_key", "dropped");
        params.put("ga_reserved", "dropped");
        params.put("distance", 12L);

        AnalyticsManager.SingletonHolder.INSTANCE.logObjectEvent("shipment_add", params);

        // Returns null after 10 s with nothing received, and parsing null then fails the test.
        String body = received.poll(10, TimeUnit.SECONDS);
        JsonObject json = JsonParser.parseString(body).getAsJsonObject();
        assertEquals("shipment_add", json.get("name").getAsString());
        JsonObject event = json.getAsJsonObject("parameters").getAsJsonObject("event");
        assertEquals(100, event.get("courier_name").getAsString().length());
        assertEquals(3, event.get("count").getAsInt());
        assertFalse(event.has("1st_invalid_key"));
        assertFalse(event.has("ga_reserved"));
        assertFalse(event.has("distance"));
        JsonObject common = json.getAsJsonObject("parameters").getAsJsonObject("common");
        assertEquals("as-tracking", common.get("product_code").getAsString());
        assertEquals(AppUtilsKt.getDeviceUniqueId(), common.get("install_id").getAsString());
        assertEquals(0, common.get("is_logged").getAsInt());
        // Expects exactly 32 lowercase hex digits.
        assertTrue(common.get("log_id").getAsString().matches("[0-9a-f]{32}"));
        assertEquals("", common.get("session_id").getAsString());
    }
}
