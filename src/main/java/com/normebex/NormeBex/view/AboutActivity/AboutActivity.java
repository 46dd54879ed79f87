package com.normebex.NormeBex.view.AboutActivity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normebex.NormeBex.R;
import com.normebex.NormeBex.analytics.Analytics;
import com.normebex.NormeBex.view.AboutUsActivity.AboutUsActivity;
import com.normebex.NormeBex.view.PrivacyActivity.PrivacyActivity;
import com.normebex.NormeBex.view.TermsActivity.TermsActivity;
import com.normebex.NormeBex.view.base.BaseActivity;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.activity_about_version_text_view)
    TextView versionTextView;
    @BindView(R.id.activity_about_about_us_text_view)
    TextView aboutUsTextView;
    @BindView(R.id.activity_about_terms_text_view)
    TextView termsTextView;
    @BindView(R.id.activity_about_privacy_text_view)
    TextView privacyTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        super.setupToolbar();
        Analytics.trackScreen(this);

        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionTextView.setText(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
        }

        aboutUsTextView.setOnClickListener(this);
        termsTextView.setOnClickListener(this);
        privacyTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_about_about_us_text_view:
                startActivity(new Intent(AboutActivity.this, AboutUsActivity.class));
                break;
            case R.id.activity_about_terms_text_view:
                startActivity(new Intent(AboutActivity.this, TermsActivity.class));
                break;
            case R.id.activity_about_privacy_text_view:
                startActivity(new Intent(AboutActivity.this, PrivacyActivity.class));
                break;
            default:
                break;
        }
    }
}
