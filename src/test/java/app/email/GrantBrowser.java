package app.email;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;

import app.bootstrap.AppSession;

import backend.MailOAuth;

import net.openid.appauth.AuthorizationManagementActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The device's browser in the grant tests: AppAuth opens Google's or Microsoft's sign-in in it,
 * the user signs in there (MailOAuth answers as their redirect does) and the redirect comes back
 * through AppAuth to the screen that asked.
 */
public final class GrantBrowser {

    static final String PACKAGE = "org.example.browser";

    private GrantBrowser() {
    }

    /** Puts a browser on the device, as AppAuth looks for one. */
    public static void install() {
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.versionName = "1.0";
        info.signatures = new Signature[]{new Signature("00")};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ComponentName browser = new ComponentName(PACKAGE, PACKAGE + ".Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(browser);
        packages.addIntentFilterForActivity(browser, filter);
    }

    /** The sign-in the host asked for, once it has opened it (the grant starts off the main thread). */
    public static ShadowActivity.IntentForResult request(Activity host) throws InterruptedException {
        String appAuth = AuthorizationManagementActivity.class.getName();
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        AppSession.waitUntil(() -> {
            // Screens started earlier (without a result) are passed over.
            ShadowActivity.IntentForResult next;
            while (found[0] == null && (next = shadowOf(host).getNextStartedActivityForResult()) != null) {
                if (next.intent.getComponent() != null && appAuth.equals(next.intent.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        // The same start is in the application's list too.
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (started != null && !appAuth.equals(started.getComponent().getClassName()));
        return found[0];
    }

    /** The authorization URL AppAuth opens in the browser for that request. */
    static String authorizationUrl(ShadowActivity.IntentForResult request) {
        Intent browser = request.intent.getParcelableExtra("authIntent");
        return browser.getData().toString();
    }

    /**
     * The user signs in as that mailbox (granting the given scopes, null for what was asked); the
     * redirect goes through AppAuth and its result back to the host.
     */
    public static void signIn(Activity host, ShadowActivity.IntentForResult request, MailOAuth oauth,
            String mailbox, String scopes) {
        ActivityController<AuthorizationManagementActivity> appAuth =
                Robolectric.buildActivity(AuthorizationManagementActivity.class, request.intent).setup();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        String redirect = oauth.answer(opened.getData().toString(), mailbox, scopes);
        appAuth.pause().newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(
                host, Uri.parse(redirect))).resume();
        ShadowActivity done = shadowOf(appAuth.get());
        shadowOf(host).receiveResult(request.intent, done.getResultCode(), done.getResultIntent());
    }

    /** The user backs out of the sign-in. */
    static void cancel(Activity host, ShadowActivity.IntentForResult request) {
        shadowOf(host).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
    }
}
