/*
 * Shows the About screen. onCreate inflates the layout, initView caches the views, and initData
 * fills in the version text and an update notice before wiring the click handlers. The update
 * notice appears only when stored update preferences report a higher version code than the
 * installed one. Row clicks go through onClick, which records an analytics click and opens the
 * matching page, while the version views use separate listener classes wrapped in
 * ThrottleClickListener. handleSecretKeyInput collects inputs and opens a test confirmation dialog
 * once the joined sequence equals a fixed code.
 */
package com.normebex.shopper.views.about;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;

import b.a.a.a.d.BackClickListener;
import b.a.a.a.d.ConfirmClickListener;
import b.a.a.a.d.NewVersionTipsListener;
import b.a.a.a.d.VersionClickListener;
import b.a.a.a.d.VersionNameClickListener;
import b.a.a.j.AppNavigator;
import b.a.a.k.AppVersionInfo;
import b.a.b.e.TestConfirmBinding;
import b.a.b.h.Analytics;
import b.a.b.h.PageParams;
import b.a.b.h.PageTrackable;
import app.core2.AppUtils;
import b.a.d.l.DebugFlags;
import b.a.d.m.ActivityUtils;
import b.a.d.n.c.ThrottleClickListener;
import b.b.b.AppInfo;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.normebex.NormeBex.R;
import com.normebex.shopper.views.base.BaseActivity;
import com.normebex.shopper.views.web.WebViewActivity;
import com.normebex.ui.widget.CenterToolbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import androidx.appcompat.app.AlertDialog;

/**
 * 关于activity
 *
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener, PageTrackable {

  public TextView versionNameTv;
  public RelativeLayout aboutUsRl;
  public RelativeLayout termsOfServiceRl;
  public RelativeLayout privacyPolicyRl;

  public TextView newVersionTipsTv;
  public View versionView;
  public View newVersionTipsAnchorBtn;

  /**
   * Holds every input passed to handleSecretKeyInput, in arrival order. The whole list is joined
   * and compared on each call.
   */
  public final List<String> enteredKeys = new ArrayList<>();
  public static final int DEFAULT_VALUE = 0;

  // Opens the test confirm dialog once the hidden click sequence has been entered.
  public final void handleSecretKeyInput(String keyboardInput) {
    // The match uses the join of all inputs so far, not only the latest ones. The sequence must
    // therefore start from the first input, and any extra earlier entry makes the comparison fail.
    enteredKeys.add(keyboardInput);
    StringBuilder password = new StringBuilder();
    for (String input : enteredKeys) {
      password.append(input);
    }
    if (TextUtils.equals(password.toString(), "122222333")) {
      LayoutInflater layoutInflater = getLayoutInflater();
      AlertDialog dialog = null;
      View view = layoutInflater.inflate(R.layout.layout_test_confirm, null, false);
      // missingId tracks the view currently being looked up, so if a lookup returns null the
      // exception below names that view. It moves to the password field only after the button is
      // found.
      int missingId = R.id.confirm_btn;
      Button confirmBtn = (Button) view.findViewById(R.id.confirm_btn);
      if (confirmBtn != null) {
        missingId = R.id.password_et;
        EditText passwordEt = (EditText) view.findViewById(R.id.password_et);
        if (passwordEt != null) {
          RelativeLayout root = (RelativeLayout) view;
          TestConfirmBinding binding = new TestConfirmBinding(root, confirmBtn, passwordEt);
          binding.confirmBtn.setOnClickListener(new ConfirmClickListener(this, binding));
          // The dialog is built and shown only while the activity is alive. Otherwise dialog stays
          // null, and that null is what gets stored below.
          if (ActivityUtils.isActivityAlive(this)) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.AlertDialog_Common);
            // Custom content view of the dialog
            AlertController.b_2 params = builder.a;
            params.q = root;
            params.p = 0;
            params.k = true;
            dialog = builder.create();
            dialog.show();
          }
          alertDialog = dialog;
          // Returning here skips the exception, which is reached only when a required view was not
          // found.
          return;
        }
      }
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // initView must run before initData, because initData writes to the views initView assigns and
    // sets listeners on them.
    setContentView(R.layout.activity_about_layout);
    initView();
    initData();
  }

  @Override
  public void onResume() {
    super.onResume();
    // pageStart here and pageEnd in onPause bracket each period the page is visible.
    Analytics.instance.pageStart(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    Analytics.instance.pageEnd(this);
  }

  private void initView() {
    CenterToolbar centerToolbar = findViewById(R.id.toolbar);
    centerToolbar.setOnBackClick(new BackClickListener(this));
    versionNameTv = findViewById(R.id.about_version_name_tv);
    aboutUsRl = findViewById(R.id.about_us_rl);
    termsOfServiceRl = findViewById(R.id.about_terms_of_service_rl);
    privacyPolicyRl = findViewById(R.id.about_privacy_policy_rl);

    newVersionTipsTv = findViewById(R.id.new_version_tips_tv);
    versionView = findViewById(R.id.about_version_tv);
    newVersionTipsAnchorBtn = findViewById(R.id.new_version_tips_anchor_btn);
  }

  private void initData() {
    // The default of -1 covers the case where nothing was stored, and it is treated as no known
    // update.
    int newVersionCode = AppUtils.getIntPreference("app_update_prefs",
        "latest_version_code", -1);
    AppVersionInfo newVersion = null;
    // For example, a stored 120 with an installed 118 builds newVersion and shows the notice. A
    // stored 118, 100 or -1 leaves newVersion null.
    if (newVersionCode != -1 && AppInfo.getVersionCode() < newVersionCode) {
      String versionName = AppUtils.getStringPreference("app_update_prefs",
          "latest_version_name", "");
      newVersion = new AppVersionInfo(newVersionCode, versionName);
    }

    if (newVersion != null) {
      // An empty stored name, which is the default, falls back to the text without a version
      // number.
      if (!TextUtils.isEmpty(newVersion.versionName)) {
        newVersionTipsTv.setText(AppUtils
            .getFormattedString(R.string.update_new_version_tips_with_version,
                newVersion.versionName));
      } else {
        newVersionTipsTv
            .setText(AppUtils.getStringRes(R.string.update_new_version_tips_without_version));
      }
    }
    // Visibility is set in both cases, so the notice is hidden explicitly when there is no newer
    // version.
    AppNavigator.setVisible(newVersionTipsTv, newVersion != null);

    String version = AppInfo.getVersionName();
    // Debug builds append a fixed build suffix to the displayed version name.
    if (DebugFlags.isDebug) {
      version += "_20220704195108_#4256";
    }

    versionNameTv.setText(version);

    aboutUsRl.setOnClickListener(this);
    termsOfServiceRl.setOnClickListener(this);
    privacyPolicyRl.setOnClickListener(this);
    // The update anchor and the two version views get their own listener classes instead of
    // onClick, each wrapped in ThrottleClickListener with 0L.
    newVersionTipsAnchorBtn.setOnClickListener(new ThrottleClickListener(new NewVersionTipsListener(this), 0L));
    versionView.setOnClickListener(new ThrottleClickListener(new VersionClickListener(this), 0L));
    versionNameTv.setOnClickListener(new ThrottleClickListener(new VersionNameClickListener(this), 0L));
  }

  @Override
  public void onClick(View v) {
    // Only the three rows registered in initData reach this method. Any other id falls through
    // without tracking or navigation.
    int id = v.getId();
    String url;
    if (id == R.id.about_us_rl) {
      // For each of the three rows, the click is tracked before navigating.
      Analytics.instance.trackClick(v);
      url = "https://www.company.example/about-us";
      // About-us opens a web view at a fixed address with the about_us string as its title. The
      // other two rows go through AppNavigator instead.
      WebViewActivity.O1(this, url, getString(R.string.about_us));

    } else if (id == R.id.about_terms_of_service_rl) {
      Analytics.instance.trackClick(v);
      AppNavigator.openTermsOfService(this);
    } else if (id == R.id.about_privacy_policy_rl) {
      Analytics.instance.trackClick(v);
      AppNavigator.openPrivacyPolicy(this);
    }
  }


  @Override
  public String getPageId() {
    // Returns a constant page id for PageTrackable, which does not depend on any screen state.
    return "P00015";
  }

  @Override
  public Map getPageParams() {
    return PageParams.of(this);
  }


}
