package com.normebex.shopper.views.web;

import static app.bootstrap.AppSession.launcher;
import static app.bootstrap.AppSession.nextStarted;
import static app.bootstrap.AppSession.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;

import com.normebex.NormeBex.R;
import com.normebex.shopper.views.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The app's web pages as the screens that open them start them; remote pages cannot be had, so the
 * tests check what the WebView is asked to load and what becomes of the links a page follows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApplication.class)
public class WebPagesTest {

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
    public void agreementPageLoadsItsPageAndSendsOtherSchemesOut() throws Exception {
        SplashActivity splash = (SplashActivity) start(launcher());
        TextView content = splash.dialog.findViewById(R.id.contentTv);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        links[0].onClick(content);
        Intent opened = nextStarted();
        WebViewActivity page = (WebViewActivity) start(opened);

        assertEquals(opened.getStringExtra("web_url"), shadowOf(page.webView).getLastLoadedUrl());
        assertEquals(opened.getStringExtra("title"), String.valueOf(page.toolbar.getTitle()));

        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        // A web link of the page opens in the page.
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "https://www.parcelco.example/privacy"));
        assertEquals("https://www.parcelco.example/privacy", shadowOf(page.webView).getLastLoadedUrl());
        // A mail link goes to the app that takes it.
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "mailto:support@parcelco.example"));
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:support@parcelco.example", mail.getDataString());
        assertEquals("https://www.parcelco.example/privacy", shadowOf(page.webView).getLastLoadedUrl());

        // Back closes the page at once, whatever the page's history.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }
}
