/*
 * Shows the about screen: the version name, an optional new-version tip and three rows that open
 * the terms, privacy policy and about-us pages. The tip depends on the "app_update_prefs"
 * preferences. onAttach stores the activity as context, and onViewCreated looks up every view and
 * wires the listeners, so the view fields stay null until then. Three listener classes in this
 * package add taps to the shared tapSequence through recordTap. When the joined taps match
 * exactly, recordTap shows a password dialog whose confirm button is handled by
 * TestPasswordClickListener. Page enter and leave events go to EventTracker, with this fragment as
 * the payload source.
 */
package app.about.tap;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.core2.AppUtils;
import app.error.CrashReporter;
import app.ui.fragment.base.BaseCommonFragment;
import app.ui.click.guard.ThrottleClickListener;
import app.analytics.EventParamsKt;
import app.analytics.EventPayloadSource;
import app.analytics.EventTracker;
import app.databinding.EditTextBinding;
import app.activity.util.ShipmentHelper;
import app.update.StringHolder;
import app.util.helper.AppHelper;

import com.normebex.NormeBex.R;
import com.normebex.common.mvp.base.abs.AbsCommonActivity;
import com.normebex.shopper.views.web.WebViewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 关于页面
 */
public class AboutFragment extends BaseCommonFragment implements View.OnClickListener,
    EventPayloadSource {

  /**
   * Visible when there has new app have been upgraded.
   */
  public TextView newVersionTipsTv;

  /**
   * A tap here clears tapSequence and records "1" through ResetTapClickListener.
   */
  public TextView versionNameTv;
  /**
   * Set in onAttach and null before it; onClick passes it to the page-opening helpers.
   */
  public Context context;
  public RelativeLayout aboutUsRl;
  public RelativeLayout termsOfServiceRl;
  public RelativeLayout privacyPolicyRl;

  /**
   * A tap here records "3" through PrivacyPolicyClickListener.
   */
  public View versionTv;
  /**
   * A tap here records "2" and also opens the update flow while the new-version tip is visible.
   */
  public View newVersionTipsAnchor;
  /**
   * To know whether the tap sequence is equals to "122222333", see {@link
   * #recordTap(String)}.
   */
  public final List<String> tapSequence = new ArrayList<>();

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    this.context = activity;
  }

  @Override
  public void onClick(View view) {
    // Only the three row ids are handled, and any other view sent here is ignored; each handled
    // click is tracked before its page opens.
    switch (view.getId()) {
      case R.id.about_terms_of_service_rl:
        EventTracker.INSTANCE.trackViewClick(view);
        ShipmentHelper.openTermsOfService(context);
        break;
      case R.id.about_privacy_policy_rl:
        EventTracker.INSTANCE.trackViewClick(view);
        ShipmentHelper.openPrivacyPolicy(context);
        break;
      case R.id.about_us_rl:
        EventTracker.INSTANCE.trackViewClick(view);
        WebViewActivity.startWithTitle(context,
            "https://www.parcelapp.example/about-us", getString(R.string.about_us));
        break;
      default:
        break;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.fragment_about_layout, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    versionNameTv = view.findViewById(R.id.about_version_name_tv);
    aboutUsRl = view.findViewById(R.id.about_us_rl);
    termsOfServiceRl = view.findViewById(R.id.about_terms_of_service_rl);
    privacyPolicyRl = view.findViewById(R.id.about_privacy_policy_rl);
    newVersionTipsTv = view.findViewById(R.id.new_version_tips_tv);
    versionTv = view.findViewById(R.id.about_version_tv);
    newVersionTipsAnchor = view.findViewById(R.id.new_version_tips_anchor_btn);

    final StringHolder updateInfo;
    {
      // -1 means no latest version was stored, so no tip is shown.
      int latestVersionCode = AppUtils.getIntPreference("app_update_prefs",
          "latest_version_code", -1);
      // The test is inequality, not greater-than: stored 120 with installed 118 shows a tip, and
      // stored 118 with installed 118 shows none.
      if (latestVersionCode != -1 && AppHelper.getVersionCode() != latestVersionCode) {
        final String latestVersionName = AppUtils.getStringPreference("app_update_prefs",
            "latest_version_name", "");
        updateInfo = new StringHolder(latestVersionCode, latestVersionName);
      } else {
        updateInfo = null;
      }
    }

    if (null != updateInfo) {
      // An empty stored name falls back to the tip text without a version number.
      if (!TextUtils.isEmpty(updateInfo.value)) {
        newVersionTipsTv.setText(AppUtils.getStringFormatted(R.string.update_new_version_tips_with_version,
            updateInfo.value));
      } else {
        newVersionTipsTv.setText(
            AppUtils.getStringRes(R.string.update_new_version_tips_without_version));
      }
    }
    // TermsClickListener reads this visibility later to decide whether a tap opens the update
    // flow.
    ShipmentHelper.setVisibleOrInvisible(newVersionTipsTv, null != updateInfo);

    String versionNameText = AppHelper.getVersionName();
    // Debug builds append a fixed build suffix to the shown version name.
    if (CrashReporter.debugMode) {
      versionNameText = versionNameText + "_20210803195043_#3377";
    }
    versionNameTv.setText(versionNameText);
    aboutUsRl.setOnClickListener(this);
    termsOfServiceRl.setOnClickListener(this);
    privacyPolicyRl.setOnClickListener(this);

    newVersionTipsAnchor.setOnClickListener(
        new ThrottleClickListener(new TermsClickListener(this), 0L));
    versionTv.setOnClickListener(
        new ThrottleClickListener(new PrivacyPolicyClickListener(this), 0L));
    versionNameTv.setOnClickListener(
        new ThrottleClickListener(new ResetTapClickListener(this), 0L));
  }

  @Override
  public void onVisibilityChanged(boolean visible) {
    super.onVisibilityChanged(visible);
    if (visible) {
      // Enter and leave are paired on each visibility change, and getName and getEventParams
      // supply the payload.
      EventTracker.INSTANCE.trackPageEnterInfo(this);
    } else {
      EventTracker.INSTANCE.trackPageLeaveInfo(this);
    }
  }

  /**
   * Each tap is appended, and the whole list is joined into one string again. The list grows until
   * ResetTapClickListener clears it and is not cleared on a match. Starting from a reset, one "1",
   * five "2" taps and three "3" taps give the match, while any extra or out-of-order tap prevents
   * it until the next reset.
   */
  public final void recordTap(String tapped) {
    tapSequence.add(tapped);

    final StringBuilder fullSeq = new StringBuilder();
    for (final String tap : tapSequence) {
      fullSeq.append(tap);
    }
    final String fullSequence = fullSeq.toString();
    // The hidden tap sequence opens the password prompt for the test configuration screen.
    if (TextUtils.equals(fullSequence, "122222333")) {
      // The view is inflated without a parent because it becomes dialog content.
      View confirmView = this.getLayoutInflater().inflate(R.layout.layout_test_confirm, null, false);
      // Holds the id being checked, so the exception below names the first view that is absent.
      int missingId = R.id.confirm_btn;
      Button confirmBtn = (Button) confirmView.findViewById(R.id.confirm_btn);
      if (confirmBtn != null) {
        missingId = R.id.password_et;
        EditText passwordEt = (EditText) confirmView.findViewById(R.id.password_et);
        if (passwordEt != null) {
          RelativeLayout layout = (RelativeLayout) confirmView;
          EditTextBinding binding = new EditTextBinding(layout, confirmBtn, passwordEt);
          confirmBtn.setOnClickListener(new TestPasswordClickListener(this, binding));
          final FragmentActivity activity = this.requireActivity();
          // AbsCommonActivity hosts show the layout as a custom dialog, and the method returns.
          if (activity instanceof AbsCommonActivity) {
            ((AbsCommonActivity) activity).showCustomDialog(layout, true);
            return;
          }
          AppUtils.showLoadingDialog(requireContext(), null, true);
          return;
        }
      }
      // Reached only when the confirm button or the password field is absent from the inflated
      // layout.
      String resourceName = confirmView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
  }

  @Override
  public String getName() {
    // Page name reported to EventTracker for this screen.
    return "P00015";
  }

  @Override
  public Map getEventParams() {
    // Event parameters are built from this fragment as the source.
    return EventParamsKt.newParamMap(this);
  }
}
