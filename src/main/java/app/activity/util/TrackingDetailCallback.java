/*
 * Observer for a tracking-detail request that routes the user after it finishes. Failure, null
 * data or an empty feed id send the user to login or home via ShipmentHelper, chosen by
 * AccountManager.isLoggedIn(). Otherwise it reads the review popup strategy from remote config,
 * may record the feed id as the last added tracking, opens TrackingDetailActivity, finishes the
 * current activity and posts a TabSelection event.
 */
package app.activity.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.abtesting.enums.ReviewPopupValue;
import app.feature.AccountManager;
import app.log.Logger;
import app.model.TabSelection;
import app.rx.dispose.AutoDisposeObserver;
import app.shipment.AppUtilsKt;
import app.util.AppUtils;

import com.normebex.framework.http.data.tracking.detail.FeedDetailData;
import com.normebex.framework.http.retrofits.Repo;
import com.normebex.shopper.views.shipment.detail.TrackingDetailActivity;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

public final class TrackingDetailCallback extends AutoDisposeObserver {
    public final Activity activity;
    public final Intent intent;
    public final Uri uri;

    public TrackingDetailCallback(Activity activity, Intent intent, Uri uri) {
        this.activity = activity;
        this.intent = intent;
        this.uri = uri;
    }

    @Override
    public void onFailure(Throwable error) {
        Logger.logThrowableW(error);
        Activity current = this.activity;
        // Logged-in users go to ShipmentHelper.goToLogin and others to goToHomeOrLogin; onSuccess
        // repeats this same branch for missing data.
        if (AccountManager.isLoggedIn()) {
            ShipmentHelper.goToLogin(current);
        } else {
            ShipmentHelper.goToHomeOrLogin(current);
        }
    }

    @Override
    public void onSuccess(Object result) {
        Repo repo = (Repo) result;
        Object data = repo.data;
        // A null payload or a blank feed id is treated like a failure, so nothing further below
        // runs for it.
        if (data == null || TextUtils.isEmpty(((FeedDetailData) data).getFeedId())) {
            Activity current = this.activity;
            if (AccountManager.isLoggedIn()) {
                ShipmentHelper.goToLogin(current);
            } else {
                ShipmentHelper.goToHomeOrLogin(current);
            }
        } else {
            String remoteConfigString = AppUtilsKt.getRemoteConfigString("review_s_popup_strategy");
            ReviewPopupValue[] values = ReviewPopupValue.values();
            int i = 0;
            ReviewPopupValue reviewPopupValue = null;
            while (true) {
                // Only the first three ReviewPopupValue constants are compared with the config
                // string; the first whose value is equal wins.
                if (i >= 3) {
                    break;
                }
                ReviewPopupValue candidate = values[i];
                if (Intrinsics.areEqual(candidate.value, remoteConfigString)) {
                    reviewPopupValue = candidate;
                    break;
                }
                i++;
            }
            // An unset or unknown config value falls back to NONE, so the tracking flags below
            // stay unchanged.
            if (reviewPopupValue == null) {
                reviewPopupValue = ReviewPopupValue.NONE;
            }
            // Under the NEW strategy, while the login guide is unfinished, the feed id is stored
            // and the has-added-tracking flag set.
            if (reviewPopupValue == ReviewPopupValue.NEW && !AppUtils.isGuideLoginDone()) {
                AppUtils.setLastAddTrackingId(((FeedDetailData) repo.data).getFeedId());
                AppUtils.setHasAddedTracking(true);
            }
            Activity current = this.activity;
            Intent launchIntent = this.intent;
            String feedId = ((FeedDetailData) repo.data).getFeedId();
            if (!TextUtils.isEmpty(feedId)) {
                TrackingDetailActivity.launchWithFeedId(current, feedId, "default");
            } else if (current != null) {
                if (launchIntent == null) {
                    launchIntent = new Intent();
                }
                launchIntent.setClass(current, TrackingDetailActivity.class);
                launchIntent.putExtra("jump_source", "default");
                launchIntent.putExtra("utm_params", this.uri);
                current.startActivity(launchIntent);
            }
            // The current activity is finished after the launch, so the detail screen replaces it
            // in the back stack.
            ShipmentHelper.finishActivity(current);
            // Posts TabSelection(4) on the default EventBus so subscribers can switch tab.
            EventBus.getDefault().post(new TabSelection(4));
        }
    }
}
