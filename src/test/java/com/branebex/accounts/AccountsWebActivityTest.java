/*
 * Starts AccountsWebActivity through AppSession with a VIEW intent whose data is an https URL, and
 * reads the loaded URL from the WebView's shadow. It then calls the page's WebViewClient directly.
 * An https link returns false and leaves the page open. A custom-scheme link returns true, starts
 * a VIEW intent with the same data string, and finishes the page.
 */
package com.branebex.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebViewClient;

import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The account web page: opened on a URL (the intent's data), it loads it; a page that hands the
 * user back to an app (a non-http(s) link) sends the link on and closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApplication.class)
public class AccountsWebActivityTest {

    private AppSession session;

    @Before
    public void setUp() throws Exception {
        session = AppSession.open();
    }

    @After
    public void tearDown() {
        session.close();
    }

    @Test
    public void webLinksStayAndAppLinksGoOnAsViewAndClose() throws Exception {
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("https://accounts.example/login"))
                .setClass(RuntimeEnvironment.getApplication(), AccountsWebActivity.class);
        // AppSession.start returns the started activity, and the cast gives access to its webView
        // field.
        AccountsWebActivity page = (AccountsWebActivity) AppSession.start(open);
        assertEquals("https://accounts.example/login", shadowOf(page.webView).getLastLoadedUrl());

        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        // False means the WebView loads the link itself, so the page keeps going and must not
        // finish.
        assertFalse(client.shouldOverrideUrlLoading(page.webView, "https://accounts.example/code"));
        assertFalse(page.isFinishing());

        assertTrue(client.shouldOverrideUrlLoading(page.webView, "parcelapp://tracking_list?code=1"));
        // AppSession.nextStarted returns the intent the page started while handling the app link.
        Intent next = AppSession.nextStarted();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("parcelapp://tracking_list?code=1", next.getDataString());
        assertTrue(page.isFinishing());
    }
}
