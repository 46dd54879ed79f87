/*
 * Static helpers that start outside activities: a share chooser built from the apps that accept
 * the intent, the app's store listing with a web fallback, an email composer and a URL opener.
 * createShareChooser resolves the matching activities, drops excluded packages, sorts the rest by
 * label and turns each into an explicit intent. openMarket picks a store component by probing a
 * fixed list of store packages. Most methods catch launch failures and report them through
 * Logger.logFatal instead of throwing.
 */
package app.activity.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;

import account.auth.AccountsService;
import app.analytics.EventTracker;
import app.bootstrap.LocaleManager;
import app.core2.AppUtils;
import app.log.Logger;
import app.shipment.exclusion.ExcludedPackages;
import app.util.helper.AppHelper;
import app.util2.ViewUtils;

import com.normebex.NormeBex.R;
import com.normebex.shopper.views.web.WebViewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ShareUtils {
    public static Intent createShareChooser(Context context, Intent intent) {
        // With no context the package manager can't be queried, so the caller's intent is returned
        // as is and no chooser is built.
        if (context == null) {
            return intent;
        }
        String[] excludedPackages = ExcludedPackages.packages;
        ArrayList intents = new ArrayList();
        ArrayList apps = new ArrayList();
        // The query intent copies only the action and MIME type, so the set of apps found depends
        // on those two and not on any extras of the original.
        Intent queryIntent = new Intent(intent.getAction());
        queryIntent.setType(intent.getType());
        List<ResolveInfo> queryIntentActivities = context.getPackageManager().queryIntentActivities(queryIntent, 0);
        if (!queryIntentActivities.isEmpty()) {
            for (ResolveInfo info : queryIntentActivities) {
                // Skips entries without activity info and any package listed in
                // ExcludedPackages.packages; each kept entry becomes a map holding its package,
                // activity class and user-visible label.
                if (!(info.activityInfo == null || Arrays.asList(excludedPackages).contains(info.activityInfo.packageName))) {
                    HashMap app = new HashMap();
                    app.put("packageName", info.activityInfo.packageName);
                    app.put("className", info.activityInfo.name);
                    app.put("simpleName", String.valueOf(info.activityInfo.loadLabel(context.getPackageManager())));
                    apps.add(app);
                }
            }
            if (!apps.isEmpty()) {
                // Sorted by label with SimpleNameComparator, so entries without a label come
                // first.
                Collections.sort(apps, SimpleNameComparator.INSTANCE);
                // Move this app's own entry to the front of the list.
                int i = 0;
                // Linear search for the first entry whose packageName equals the fixed package
                // string; i ends at its index, or -1 when none matches.
                while (true) {
                    if (i >= apps.size()) {
                        i = -1;
                        break;
                    }
                    HashMap app = (HashMap) apps.get(i);
                    if (!AppUtils.isMapEmpty(app) && TextUtils.equals((String) app.get("packageName"), "com.normebex.NormeBex")) {
                        break;
                    }
                    i++;
                }
                // Moving the match to index 0 keeps the sorted order of all other entries.
                if (i != -1) {
                    apps.add(0, (HashMap) apps.remove(i));
                }
                Iterator iterator = apps.iterator();
                while (iterator.hasNext()) {
                    HashMap app = (HashMap) iterator.next();
                    if (app != null) {
                        // Each target is a clone of the original intent, so its action, type and
                        // extras carry over, narrowed to one package and, when both names are
                        // present, one activity.
                        Intent targetIntent = (Intent) intent.clone();
                        targetIntent.setPackage((String) app.get("packageName"));
                        String packageName = (String) app.get("packageName");
                        String className = (String) app.get("className");
                        if (!(packageName == null || className == null)) {
                            targetIntent.setClassName(packageName, className);
                        }
                        intents.add(targetIntent);
                    }
                }
                // The last intent becomes the chooser's main target and the rest are offered first
                // as initial intents. Example: targets [A, B, C] give a chooser for C with A and B
                // listed ahead of it. Removal can't fail here because apps is non-empty and every
                // map in it is non-null.
                Intent createChooser = Intent.createChooser((Intent) intents.remove(intents.size() - 1), AppUtils.getStringRes(R.string.shipment_detail_share_via));
                createChooser.putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[]) intents.toArray(new Parcelable[0]));
                return createChooser;
            }
        }
        // Reached when nothing resolved or every match was excluded: the plain system chooser over
        // the original intent.
        return Intent.createChooser(intent, AppUtils.getStringRes(R.string.shipment_detail_share_via));
    }

    public static void openMarket(Context context) {
        String[] component;
        if (context != null) {
            String packageName = context.getPackageName();
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("market://details?id=" + packageName));
            // The new-task flag lets this start from a non-activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Outside the Google channel, target a vendor app store directly.
            if (!LocaleManager.isGoogleChannel()) {
                String[] marketComponent = new String[2];
                // Branches run in a fixed priority order, and only the first package for which
                // ShipmentHelper.isPackageNotInstalled returns true sets the component.
                if (ShipmentHelper.isPackageNotInstalled(context, "com.xiaomi.market")) {
                    marketComponent[0] = "com.xiaomi.market";
                    marketComponent[1] = "com.xiaomi.market.ui.AppDetailActivity";
                } else if (ShipmentHelper.isPackageNotInstalled(context, "com.sec.android.app.samsungapps")) {
                    marketComponent[0] = "com.sec.android.app.samsungapps";
                    marketComponent[1] = "com.sec.android.app.samsungapps.ContentDetailActivity";
                } else if (ShipmentHelper.isPackageNotInstalled(context, "com.bbk.appstore")) {
                    marketComponent[0] = "com.bbk.appstore";
                    marketComponent[1] = "com.bbk.appstore.ui.AppStoreTabActivity";
                } else if (ShipmentHelper.isPackageNotInstalled(context, "com.oppo.market")) {
                    marketComponent[0] = "com.oppo.market";
                    marketComponent[1] = "a.a.a.aoz";
                } else if (ShipmentHelper.isPackageNotInstalled(context, "com.huawei.appmarket")) {
                    marketComponent[0] = "com.huawei.appmarket";
                    marketComponent[1] = "com.huawei.appmarket.service.externalapi.view.ThirdApiActivity";
                } else if (ShipmentHelper.isPackageNotInstalled(context, "zte.com.market")) {
                    marketComponent[0] = "zte.com.market";
                    marketComponent[1] = "zte.com.market.view.zte.drain.ZtDrainTrafficActivity";
                } else if (ShipmentHelper.isPackageNotInstalled(context, "com.coolapk.market")) {
                    marketComponent[0] = "com.coolapk.market";
                    marketComponent[1] = "com.coolapk.market.activity.AppViewActivity";
                } else if (ShipmentHelper.isPackageNotInstalled(context, "com.qihoo.appstore")) {
                    marketComponent[0] = "com.qihoo.appstore";
                    marketComponent[1] = "com.qihoo.appstore.distribute.SearchDistributionActivity";
                } else if (ShipmentHelper.isPackageNotInstalled(context, "com.meizu.mstore")) {
                    marketComponent[0] = "com.meizu.mstore";
                    marketComponent[1] = "com.meizu.flyme.appcenter.activitys.AppMainActivity";
                } else if (ShipmentHelper.isPackageNotInstalled(context, "com.tencent.android.qqdownloader")) {
                    marketComponent[0] = "com.tencent.android.qqdownloader";
                    marketComponent[1] = "com.tencent.pangu.link.LinkProxyActivity";
                } else if (ShipmentHelper.isPackageNotInstalled(context, "com.pp.assistant")) {
                    marketComponent[0] = "com.pp.assistant";
                    marketComponent[1] = "com.pp.assistant.activity.MainActivity";
                } else if (ShipmentHelper.isPackageNotInstalled(context, "com.wandoujia.phoenix2")) {
                    marketComponent[0] = "com.wandoujia.phoenix2";
                    marketComponent[1] = "com.pp.assistant.activity.PPMainActivity";
                } else if (ShipmentHelper.isPackageNotInstalled(context, "com.UCMobile")) {
                    marketComponent[0] = "com.UCMobile";
                    marketComponent[1] = "com.pp.assistant.activity.PPMainActivity";
                }
                if (TextUtils.isEmpty(marketComponent[0])) {
                    component = null;
                } else {
                    component = marketComponent;
                }
                if (component != null) {
                    intent.setClassName(component[0], component[1]);
                }
            }
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // If no activity handles the market intent, or the chosen component is absent, the
                // listing is opened as an https web link instead; this second start is not guarded
                // by the catch.
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                Logger.logFatal(e);
            }
        }
    }

    /**
     * Shares link as plain text through createShareChooser and records the share with
     * EventTracker; an empty or null link does nothing. Any exception from the launch or tracking
     * is logged, not thrown.
     */
    public static void shareLink(Context context, String link) {
        if (!TextUtils.isEmpty(link)) {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", link);
            try {
                context.startActivity(createShareChooser(context, intent));
                EventTracker instance = EventTracker.INSTANCE;
                String elementKey = String.valueOf(R.string.shipment_detail_menu_share);
                instance.trackShare(elementKey, link);
            } catch (Exception e) {
                Logger.logFatal(e);
            }
        }
    }

    /**
     * Hands the URL to AccountsService.logout; if that throws, the URL opens in WebViewActivity
     * with an empty title instead.
     */
    public static void openUrl(Context context, String url) {
        try {
            AccountsService.getInstance().logout(context, url);
        } catch (Exception e) {
            WebViewActivity.startWithTitle(context, url, "");
            Logger.logFatal(e);
        }
    }

    /**
     * Each argument passes through ViewUtils.defaultIfEmpty with an empty fallback before it is
     * added as an extra; a null context does nothing.
     */
    public static void sendEmail(Context context, String to, String subject, String body) {
        if (context != null) {
            String address = ViewUtils.defaultIfEmpty(to, "");
            String subjectText = ViewUtils.defaultIfEmpty(subject, "");
            String bodyText = ViewUtils.defaultIfEmpty(body, "");
            Intent intent = new Intent("android.intent.action.SENDTO");
            // SENDTO with a bare mailto: URI limits the offered apps to email handlers, while the
            // recipient, subject and body travel as extras.
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra("android.intent.extra.EMAIL", new String[]{address});
            intent.putExtra("android.intent.extra.SUBJECT", subjectText);
            intent.putExtra("android.intent.extra.TEXT", bodyText);
            try {
                context.startActivity(Intent.createChooser(intent, ""));
            } catch (Exception e) {
                Logger.logFatal(e);
            }
        }
    }

    public static void sendFeedbackEmail(Context context) {
        String versionName = AppHelper.getVersionName();
        // The subject is the localized feedback subject followed by the version in parentheses,
        // and the body starts empty.
        sendEmail(context, "support+android@mail.example", AppUtils.getStringRes(R.string.feedback_activity_email_subject) + " (" + versionName + ")", "");
    }
}
