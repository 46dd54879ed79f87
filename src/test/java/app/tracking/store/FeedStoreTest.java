/*
 * Robolectric tests of FeedStore and TrackingStore on the app's database. The feed helper builds a
 * TrackingItem with a fixed date and a title derived from the feed id. Tests insert feeds,
 * trackings, detail extras and brands, clear the DAO session so that reads go to the database, and
 * then check loading by id, filtering by tab and deleting feeds with their dependent rows.
 */
package app.tracking.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.courier.model.BrandBean;
import app.courier.model.DbHelper;
import app.shipping.bean.TrackingV2;
import app.shipping.entity.TrackingItem;
import app.tracking.model.TrackingDetailExtra;
import app.util2.App;

import com.normebex.framework.constants.FeedsTabEnum;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeedStoreTest {

    @Before
    public void startLikeTheApp() {
        App.instance = RuntimeEnvironment.getApplication();
        // Clears the helper's instance before each test, as at app start.
        DbHelper.instance = null;
    }

    private static TrackingItem feed(String feedId, String trackingId) {
        // Gives each feed the title "Shoes " plus its id and marks it important; the date fills
        // the constructor slot that the test reads back as originCountry.
        return new TrackingItem(feedId, trackingId, null, "tracking", "NORMAL",
                "2024-03-01T10:00:00Z", null, "Shoes " + feedId, true, null);
    }

    @Test
    public void feedIsWrittenAndReadBackWithItsTracking() {
        FeedStore.insertFeeds(Collections.singletonList(feed("feed-1", "trk-1")));
        TrackingV2 tracking = new TrackingV2();
        tracking.trackingId = "trk-1";
        tracking.trackingNumber = "1Z999";
        TrackingStore.insertTrackingV2s(Collections.singletonList(tracking));

        // Clearing the session's cache forces the load below to read from the database instead of
        // returning the inserted objects.
        DbHelper.getDaoSession().clear();
        TrackingItem loaded = FeedStore.loadFeed("feed-1");

        assertEquals("Shoes feed-1", loaded.title);
        assertEquals("2024-03-01T10:00:00Z", loaded.originCountry);
        assertEquals(true, loaded.important);
        // TRACKING feeds resolve to their own TrackingV2 through the session.
        assertEquals("1Z999", loaded.resolveTrackable().getTrackingNumber());
        // An empty id finds no feed and returns null.
        assertNull(FeedStore.loadFeed(""));
    }

    @Test
    public void tabQueryKeepsOnlyFeedsWhoseStoredTabsHoldTheTab() {
        FeedStore.insertFeeds(Arrays.asList(feed("a", "t-a"), feed("b", "t-b"), feed("c", "t-c")));
        // a holds the All and Delivered tabs, b only All, and c gets no extra row at all; they are
        // given indexes 0 and 1.
        TrackingStore.insertTrackingDetailExtras(Arrays.asList(
                new TrackingDetailExtra("a", 0, new LinkedHashSet<>(Arrays.asList(
                        FeedsTabEnum.ALL_NEW.getTabName(), FeedsTabEnum.DELIVERED.getTabName())), "NORMAL", null),
                new TrackingDetailExtra("b", 1, new LinkedHashSet<>(Collections.singletonList(
                        FeedsTabEnum.ALL_NEW.getTabName())), "NORMAL", null)));

        List<TrackingItem> delivered = FeedStore.queryNormalFeedsByTab(FeedsTabEnum.DELIVERED);
        List<TrackingItem> all = FeedStore.queryFeeds(null, FeedsTabEnum.ALL_NEW, true);

        assertEquals(1, delivered.size());
        assertEquals("a", delivered.get(0).trackingId);
        // "c" has no detail extra row, so the inner join leaves it out.
        assertEquals(2, all.size());
        // With no tab and false, the query returns all three feeds, c included.
        assertEquals(3, FeedStore.queryFeeds(null, null, false).size());
        // The highest stored index is 1, from b's extra.
        assertEquals(1, TrackingStore.getLastTrackingDetailIndex());
    }

    @Test
    public void deletingFeedsRemovesTheirDependentRows() {
        FeedStore.insertFeeds(Arrays.asList(feed("a", "t-a"), feed("b", "t-b")));
        BrandBean brand = new BrandBean();
        brand.feedId = "a";
        brand.customerEmails = Arrays.asList("help@shop.example", "care@shop.example");
        DbHelper.insertBrands(Collections.singletonList(brand));
        TrackingStore.insertTrackingDetailExtras(Collections.singletonList(
                new TrackingDetailExtra("a", 0, new LinkedHashSet<>(), "NORMAL", null)));

        // The cache is cleared so the list of emails is read back from its stored form.
        DbHelper.getDaoSession().clear();
        assertEquals(brand.customerEmails, DbHelper.brandBeanDao().load("a").customerEmails);

        // Only a is deleted, so b must survive unchanged.
        FeedStore.deleteByFeedIds(Collections.singletonList("a"));

        assertNull(FeedStore.loadFeed("a"));
        assertNull(DbHelper.brandBeanDao().load("a"));
        assertNull(TrackingStore.loadTrackingDetailExtra("a"));
        assertEquals("b", FeedStore.loadFeed("b").trackingId);
        // An empty id list returns null, not an empty list.
        assertSame(null, FeedStore.queryNormalFeeds(Collections.<String>emptyList()));
    }
}
