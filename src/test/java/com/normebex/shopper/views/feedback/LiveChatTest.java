package com.normebex.shopper.views.feedback;

import static app.bootstrap.AppSession.nextStarted;
import static app.bootstrap.AppSession.start;
import static app.bootstrap.AppSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.webkit.WebView;

import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;
import app.shipment.AppUtilsKt;
import app.testconfig.TestConfigState;
import app.webchat.WebFileChooserFragment;

import com.branebex.webView.js.CommonJSBridgeInterface;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.normebex.NormeBex.R;
import com.normebex.shopper.views.feedback.entity.FeedbackEntity;
import com.normebex.shopper.views.login.LoginRegisterStateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * Live chat from the report screen's item handler (the screen shows no menu that holds the item): a
 * guest is sent to sign in first; a signed-in user gets the chat page, and the web bridge hands the page the chat data once the page's bridge answers.
 * The chat server cannot be reached: the test plays the page's side of the bridge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApplication.class)
public class LiveChatTest {

    private AppSession session;

    @Before
    public void setUp() throws Exception {
        session = AppSession.open();
        session.keepGuest("guest-1");
    }

    @After
    public void tearDown() {
        TestConfigState.accessToken = null;
        session.close();
    }

    /**
     * The report screen as the detail's report action opens it, then its live chat item. The
     * screen shows no menu (its onCreateOptionsMenu inflates none and returns false), so a user
     * finds no live chat item: the test hands the screen's item handler the item directly.
     */
    private static void chooseLiveChat() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class);
        intent.putExtra("feedback_entity", new FeedbackEntity("sid-1", "feed-1", "1Z999", "ups"));
        FeedbackActivity report = (FeedbackActivity) start(intent);
        assertNull(report.getBinding().toolbar.getMenu().findItem(R.id.live_chat_item));
        report.onOptionsItemSelected(new RoboMenuItem(R.id.live_chat_item));
    }

    @Test
    public void guestIsSentToSignInFirst() throws Exception {
        chooseLiveChat();
        Intent next = nextStarted();
        assertEquals(LoginRegisterStateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("live_chat_entrance", next.getStringExtra("jump_source"));
        assertEquals("feed-1", next.getStringExtra("feed_id"));
    }

    @Test
    public void signedInUserGetsTheChatPageWithTheShipmentsData() throws Exception {
        // A signed-in account's access token (the debug build's token setting holds it).
        TestConfigState.accessToken = jwt("{\"sub\":\"auth0:acc-7\",\"email\":\"ann@example.com\"}");
        chooseLiveChat();
        LiveChatActivity chat = (LiveChatActivity) start(nextStarted());
        WebFileChooserFragment page = (WebFileChooserFragment) chat.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container_fl);
        assertNotNull(page);
        WebView webView = page.getWebView().mWebView;
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("https://go.crisp.chat/chat/embed/?website_id=CRISP_WEBSITE_ID_1&user_email=ann@example.com"
                + "&token_id=" + AppUtilsKt.getDeviceUniqueId(), shadow.getLastLoadedUrl());

        // The page loads: the app puts its bridge script in, then starts the handshake.
        shadow.getWebViewClient().onPageFinished(webView, shadow.getLastLoadedUrl());
        waitUntil(() -> shadow.getLastEvaluatedJavascript() != null);
        assertEquals(asset("webview/init/JSBridge.js"), shadow.getLastEvaluatedJavascript());
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue(null);
        waitUntil(() -> shadow.getLastEvaluatedJavascript().startsWith("javascript:JSBridge.putJSEvent('m_hybrid_init'"));
        JsonObject init = request(shadow.getLastEvaluatedJavascript());
        assertEquals("acc-7", init.getAsJsonObject("meta").get("account_id").getAsString());

        // The page's bridge answers the handshake; a second later the app hands it the chat data.
        CommonJSBridgeInterface bridge = (CommonJSBridgeInterface) shadow.getJavascriptInterface("NativeBridge");
        bridge.callbackApp("m_hybrid_init", "{\"meta\":{\"id\":\"" + init.getAsJsonObject("meta").get("id").getAsString()
                + "\",\"code\":20000},\"data\":{}}");
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadow.getLastEvaluatedJavascript().startsWith("javascript:JSBridge.putJSEvent('m_chat_pass_data'");
        });
        JsonObject data = request(shadow.getLastEvaluatedJavascript()).getAsJsonObject("data");
        assertEquals("feed-1", data.get("feed_id").getAsString());
        assertEquals("1Z999", data.get("current_tracking_number").getAsString());
        assertEquals("ups", data.get("current_courier_slug").getAsString());
        assertEquals("ann@example.com", data.get("email").getAsString());
        assertEquals("acc-7", data.get("account_id").getAsString());
        assertEquals(AppUtilsKt.getDeviceUniqueId(), data.get("install_id").getAsString());
        assertTrue(data.has("app_version") && data.has("user_device_language"));
    }

    /** The JSON request a putJSEvent script hands the page (its second, escaped argument). */
    private static JsonObject request(String script) {
        String arg = script.substring(script.indexOf("','") + 3, script.length() - 2);
        return JsonParser.parseString(arg.replace("\\\"", "\"").replace("\\'", "'").replace("\\\\", "\\")).getAsJsonObject();
    }

    private static String jwt(String claims) {
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        return Base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8), flags) + "."
                + Base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8), flags) + ".sig";
    }

    private static String asset(String path) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
