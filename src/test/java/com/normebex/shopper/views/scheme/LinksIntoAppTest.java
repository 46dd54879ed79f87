/*
 * Opens app links the way Android would: a BROWSABLE VIEW intent is resolved against the manifest,
 * the matched screen is started through AppSession, and the screen it starts next is read back.
 * Each test opens a fresh session with the has_agree_private_scheme flag set. signInAsGuest adds a
 * backend guest and stores its id as the anonymous_account_token, so links opened after it run as
 * that guest, and links opened before it run with no token.
 */
package com.normebex.shopper.views.scheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;
import app.core2.AppUtils;

import backend.Backend;

import com.google.gson.JsonObject;
import com.normebex.shopper.views.home.HomeActivity;
import com.normebex.shopper.views.login.LoginRegisterStateActivity;
import com.normebex.shopper.views.shipment.detail.TrackingDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Links into the app as a browser or another app sends them: the package manager picks the screen
 * by the manifest's intent filters, and that screen (RouterActivity) routes the link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApplication.class)
public class LinksIntoAppTest {

    private AppSession session;
    private Backend.Account guest;

    @Before
    public void setUp() throws Exception {
        session = AppSession.open();
        AppUtils.setBooleanPreference("NORMEBEX_INFO", "has_agree_private_scheme", true);
    }

    @After
    public void tearDown() {
        session.close();
    }

    /** A guest who keeps a guest token (not anonymous). */
    private void signInAsGuest() {
        // The id given to addGuest and the stored token are the same string, which ties the
        // locally stored token to the guest created at the backend.
        guest = session.backend.addGuest("guest-1");
        AppUtils.setStringPreference("account_config", "anonymous_account_token", "guest-1");
    }

    /** Opens the link as Android does: the screen whose filter matches it starts with it. */
    private static Intent open(String link) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Android resolves links from browsers only to intent filters that declare the BROWSABLE
        // category, so the intent carries it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no screen takes " + link, target);
        // Targets the resolved screen explicitly, so AppSession starts exactly the one the package
        // manager chose.
        intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        AppSession.start(intent);
        // The routing screen may start its target only after background work, so this waits for a
        // started intent; getNextStartedActivity then removes it, which keeps a later open() from
        // reading this one.
        AppSession.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void listLinkOpensTheListAndSignInForAnonymousUsers() throws Exception {
        // Before signInAsGuest there is no token, so the list link lands on sign-in; after it, the
        // same link reaches home.
        assertEquals(LoginRegisterStateActivity.class.getName(),
                open("parcelapp://tracking_list").getComponent().getClassName());
        signInAsGuest();
        assertEquals(HomeActivity.class.getName(), open("parcelapp://tracking_list").getComponent().getClassName());
    }

    @Test
    public void indexingLinkOpensTheShipment() throws Exception {
        signInAsGuest();
        Intent detail = open("parcelapp://tracking_indexing?feed_id=feed-7");
        assertEquals(TrackingDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("feed-7", detail.getStringExtra("feed_id"));
    }

    @Test
    public void webLinkAddsTheShipmentThenOpensIt() throws Exception {
        signInAsGuest();
        // The tracking number 1Z999 comes from the link's path, and the utm query plays no part in
        // the asserts.
        String link = "https://track.parceltracker.example/ups/1Z999?utm_source=mail";
        Intent detail = open(link);
        assertEquals(TrackingDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, guest.feeds.size());
        JsonObject feed = guest.feeds.get(0);
        assertEquals("1Z999", feed.getAsJsonObject("tracking").get("tracking_number").getAsString());
        assertEquals(feed.get("feed_id").getAsString(), detail.getStringExtra("feed_id"));

        // The same link again opens the shipment it added; it is not added twice.
        Intent again = open(link);
        assertEquals(feed.get("feed_id").getAsString(), again.getStringExtra("feed_id"));
        assertEquals(1, guest.feeds.size());
    }
}
