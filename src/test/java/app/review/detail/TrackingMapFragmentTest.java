package app.review.detail;

import static com.normebex.shopper.views.shipment.detail.TrackingDetailActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;

import backend.Backend;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.normebex.NormeBex.R;
import com.normebex.shopper.views.shipment.detail.TrackingDetailActivityTest;

import maps.PlayServicesMaps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The detail's map (TrackingMapFragment) as a user sees it from a shipment's row: a marker on each
 * checkpoint that has a location. The device's maps module is the stand-in maps.PlayServicesMaps,
 * which keeps what the app puts on the map.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApplication.class)
public class TrackingMapFragmentTest {

    private AppSession session;
    private Backend.Account guest;

    @Before
    public void setUp() throws Exception {
        PlayServicesMaps.install();
        session = AppSession.open();
        guest = session.backend.addGuest("guest-1");
    }

    @After
    public void tearDown() {
        session.close();
    }

    @Test
    public void locatedCheckpointsAreMarkedAndJoined() throws Exception {
        JsonObject feed = TrackingDetailActivityTest.feed("feed-1", "trk-1", "InTransit", 5);
        JsonArray checkpoints = feed.getAsJsonObject("tracking").getAsJsonArray("checkpoints");
        // Newest first: Toronto, a scan with no location, Vancouver, Seoul, Shanghai. Five scans fold the
        // timeline, whose third row (Vancouver) becomes the fold; the map still marks it.
        locate(checkpoints, 0, 43.65, -79.38);
        locate(checkpoints, 2, 49.28, -123.12);
        locate(checkpoints, 3, 37.57, 126.98);
        locate(checkpoints, 4, 31.23, 121.47);
        guest.feeds.add(feed);

        View map = mapOf(TrackingDetailActivityTest.open(session, "guest-1"));
        await(() -> PlayServicesMaps.markers.size() >= 4);
        // The oldest first, so the newest (where the parcel is) is drawn on top.
        List<LatLng> oldestFirst = Arrays.asList(new LatLng(31.23, 121.47), new LatLng(37.57, 126.98),
                new LatLng(49.28, -123.12), new LatLng(43.65, -79.38));
        assertEquals(oldestFirst, positions(PlayServicesMaps.markers));
        for (MarkerOptions marker : PlayServicesMaps.markers) {
            assertEquals(0.5f, marker.getAnchorU(), 0f);
            assertEquals(0.5f, marker.getAnchorV(), 0f);
        }
        // A line from each scan to the one before it.
        List<LatLng> newestFirst = new ArrayList<>(oldestFirst);
        Collections.reverse(newestFirst);
        assertEquals(3, PlayServicesMaps.polylines.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(newestFirst.subList(i, i + 2), PlayServicesMaps.polylines.get(i).getPoints());
        }
        assertEquals(View.GONE, map.findViewById(R.id.tracking_map_default_img).getVisibility());
    }

    @Test
    public void noLocatedCheckpointShowsThePlaceholderInstead() throws Exception {
        guest.feeds.add(TrackingDetailActivityTest.feed("feed-1", "trk-1", "InTransit", 3));
        TrackingDetailFragment detail = TrackingDetailActivityTest.open(session, "guest-1");
        View map = mapOf(detail);
        assertEquals(View.VISIBLE, map.findViewById(R.id.tracking_map_default_img).getVisibility());
        assertEquals(View.VISIBLE, map.findViewById(R.id.tracking_map_tips_tv).getVisibility());
        TrackingMapFragment fragment = (TrackingMapFragment) detail.getChildFragmentManager().findFragmentByTag("tag_tracking_map_fragment");
        assertNull(fragment.getChildFragmentManager().findFragmentByTag("tag_google_map_fragment"));
        assertTrue(PlayServicesMaps.markers.isEmpty());
    }

    /** The map page the detail shows behind its panel. */
    private static View mapOf(TrackingDetailFragment detail) throws InterruptedException {
        await(() -> detail.getChildFragmentManager().findFragmentByTag("tag_tracking_map_fragment") != null
                && detail.getChildFragmentManager().findFragmentByTag("tag_tracking_map_fragment").getView() != null);
        View map = detail.getChildFragmentManager().findFragmentByTag("tag_tracking_map_fragment").getView();
        assertTrue(map.isShown());
        return map;
    }

    private static void locate(JsonArray checkpoints, int index, double latitude, double longitude) {
        checkpoints.get(index).getAsJsonObject().add("geo", JsonParser.parseString(
                "{\"latitude\":" + latitude + ",\"longitude\":" + longitude + ",\"level\":\"city\"}"));
    }

    private static List<LatLng> positions(List<MarkerOptions> markers) {
        List<LatLng> positions = new ArrayList<>();
        for (MarkerOptions marker : markers) {
            positions.add(marker.getPosition());
        }
        return positions;
    }
}
