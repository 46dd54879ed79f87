/*
 * Shows the launch screen, which either forwards at once to RouterActivity or first shows a
 * consent dialog whose text carries two tappable spans. The choice rests on the Google channel
 * check and on the saved has_agree_private_scheme flag in the NORMEBEX_INFO preferences. In the
 * forward path the activity subscribes to EventBus and stays open until an ActivityRoute event
 * lists SplashActivity among the classes to finish. onDestroy dismisses any showing dialog and
 * drops the subscription.
 */
package com.normebex.shopper.views.splash;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.bootstrap.LocaleManager;
import app.core2.AppUtils;
import app.model.ActivityRoute;
import app.splash.ui.SplashAgreePrivacyClickListener;
import app.splash.ui.SplashBackKeyListener;
import app.splash.ui.SplashPrivacyPolicySpan;
import app.splash.ui.SplashTermsOfServiceSpan;
import app.ui.click.guard.ClickGuardMarker;

import com.normebex.NormeBex.R;
import com.normebex.shopper.views.base.BaseActivity;
import com.normebex.shopper.views.scheme.RouterActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashActivity extends BaseActivity implements ClickGuardMarker {

    /**
     * Created the first time the consent branch runs and reused after that; it stays null in the
     * forward path.
     */
    public AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Display cutout mode exists from API 28 (P); short-edges lets the window draw into the
        // cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        if (LocaleManager.isGoogleChannel() || AppUtils.getBooleanPreference("NORMEBEX_INFO", "has_agree_private_scheme", false)) {
            // Only this branch subscribes, so onFishEvent can close the activity only after it has
            // forwarded to RouterActivity.
            EventBus.getDefault().register(this);
            Intent startRouterIntent = new Intent(this, RouterActivity.class);
            startActivity(startRouterIntent);
        } else {
            if (dialog == null) {
                View v = LayoutInflater.from(this).inflate(R.layout.layout_private_scheme_dialog, null, false);
                // every view of the dialog layout is required
                int missingId = R.id.contentTv;
                // missingId follows the view being checked, so the exception names the first view
                // that is absent: with contentTv found but titleTv absent, missingId stays titleTv
                // and yesTv stays null.
                TextView contentTv = v.findViewById(R.id.contentTv);
                TextView yesTv = null;
                if (contentTv != null) {
                    missingId = R.id.titleTv;
                    if (v.findViewById(R.id.titleTv) != null) {
                        missingId = R.id.yesTv;
                        yesTv = v.findViewById(R.id.yesTv);
                    }
                }
                // yesTv is non-null only when all three lookups succeeded, so this one test covers
                // all of them.
                if (yesTv == null) {
                    String resourceName = v.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                // The layout's root must be a RelativeLayout, or this cast throws
                // ClassCastException.
                RelativeLayout rootRl = (RelativeLayout) v;

                String agreePrivateScheme = AppUtils.getStringRes(R.string.private_scheme_dialog_content_text);

                // The two links are delimited by the corner brackets U+300A and U+300B; the first
                // pair marks the privacy span, and the second pair, found by searching again after
                // the first match, marks the terms span.
                int privacyPos0 = agreePrivateScheme.indexOf("\u300a");
                int servicePos0 = privacyPos0 >= 0 ? agreePrivateScheme.indexOf("\u300a", privacyPos0 + 1) : -1;
                int privacyPos1 = agreePrivateScheme.indexOf("\u300b");
                int servicePos1 = privacyPos1 >= 0 ? agreePrivateScheme.indexOf("\u300b", privacyPos1 + 1) : -1;

                SpannableString ssb = new SpannableString(agreePrivateScheme);
                SplashPrivacyPolicySpan privacyPolicySpan = new SplashPrivacyPolicySpan(this);
                SplashTermsOfServiceSpan termsOfServiceSpan = new SplashTermsOfServiceSpan(this);
                // Each end index is the closing bracket's index plus one, so the brackets fall
                // inside the span; for "a《X》b《Y》" the privacy span covers 1 to 4, which is "《X》",
                // and the terms span covers 5 to 8.
                ssb.setSpan(privacyPolicySpan, privacyPos0, (privacyPos1 + 1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(termsOfServiceSpan, servicePos0, (servicePos1 + 1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentTv.setText(ssb);
                contentTv.setLongClickable(false);
                contentTv.setHighlightColor(AppUtils.getColorRes(android.R.color.transparent));
                // LinkMovementMethod is what lets the TextView pass taps to clickable spans;
                // turning off long click and using a transparent highlight keep a tap from
                // selecting or tinting the text.
                contentTv.setMovementMethod(LinkMovementMethod.getInstance());

                yesTv.setOnClickListener(new SplashAgreePrivacyClickListener(this));
                dialog = new MaterialAlertDialogBuilder(this, R.style.CommonAlertDialog)
                        .setView(rootRl)
                        .create();
                // Back-key handling while the dialog is showing is left to SplashBackKeyListener,
                // which receives this activity.
                dialog.setOnKeyListener(new SplashBackKeyListener(this));
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it is not left attached to a window
        // that is going away.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
        // This check is needed because the consent-dialog path never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFishEvent(ActivityRoute fishEvent) {
        // The activity finishes only when SplashActivity.class appears in needFinishClass; a null
        // or empty array and any null entries are ignored, and the loop stops at the first match.
        Class<?>[] clz = fishEvent.needFinishClass;
        if (AppUtils.isArrayEmpty(clz)) {
            return;
        }
        for (Class<?> each : clz) {
            if (each == null) {
                continue;
            }
            if (each == SplashActivity.class) {
                finish();
                break;
            }
        }
    }

    @Override
    public boolean shouldApplyStatusBar() {
        return false;
    }
}
