package com.normebex.NormeBex.view.AboutUsActivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normebex.NormeBex.R;
import com.normebex.NormeBex.analytics.Analytics;

public class AboutUsActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_about_us_web_view)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);
        Analytics.trackScreen(this);
        setupToolbar();

        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://www.parcel-tracker.example/about-us");
    }

    void setupToolbar() {
        String title = getResources().getString(R.string.about_us_activity_title);
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(R.drawable.navigation_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        this.onBackPressed();
    }
}
