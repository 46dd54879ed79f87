/*
 * Checks that clicking a registered element sends its page, section and element ids, and that the
 * page entered next reports those same ids as its referrer. Each body the local mirror receives
 * goes into a queue, and nextEvent takes them strictly in arrival order. The two asserts therefore
 * depend on the click being tracked before the page is entered.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;

import app.analytics.events.TrackingAddEvents;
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
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A registered element's click carries its page/section/element ids, and the next page entered
 * names that element as its referrer.
 */
@RunWith(RobolectricTestRunner.class)
public class EventTrackerReferrerTest {

    private HttpServer mirror;
    /**
     * Room for eight bodies, while this test expects two.
     */
    private final BlockingQueue<String> received = new ArrayBlockingQueue<>(8);

    @Before
    public void startMirror() throws Exception {
        App.instance = RuntimeEnvironment.getApplication();
        mirror = HttpServer.create(new InetSocketAddress("127.0.0.1", 5000), 0);
        mirror.createContext("/pretty-log", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                received.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        mirror.start();
        TestConfigState.hostIp = "127.0.0.1";
        TestConfigState.firebaseReportEnabled = true;
    }

    @After
    public void stopMirror() {
        TestConfigState.firebaseReportEnabled = false;
        TestConfigState.hostIp = null;
        mirror.stop(0);
    }

    /**
     * Waits up to 10 s for the next body and returns its parameters.event object, so each call
     * consumes exactly one sent event.
     */
    private JsonObject nextEvent() throws Exception {
        String body = received.poll(10, TimeUnit.SECONDS);
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("parameters").getAsJsonObject("event");
    }

    @Test
    public void clickedElementBecomesTheNextPagesReferrer() throws Exception {
        new TrackingAddEvents().clear();
        // A lambda that supplies only the page id of the page being entered.
        EventPayloadSource detailPage = () -> "P00003";

        // The expected page, section and element ids are the ones registered for this element.
        EventTracker.INSTANCE.trackElementClick("COURIER_SEARCH");
        JsonObject click = nextEvent();
        assertEquals("P00004", click.get("page_sn").getAsString());
        assertEquals("S00009", click.get("page_st_sn").getAsString());
        assertEquals("E00105", click.get("page_el_sn").getAsString());

        // Must come after the click, because the referrer fields are taken from the last clicked
        // element.
        EventTracker.INSTANCE.enterPage(detailPage);
        JsonObject enter = nextEvent();
        assertEquals("P00003", enter.get("page_sn").getAsString());
        assertEquals("P00004", enter.get("refer_page_sn").getAsString());
        assertEquals("S00009", enter.get("refer_page_st_sn").getAsString());
        assertEquals("E00105", enter.get("refer_page_el_sn").getAsString());
    }
}
