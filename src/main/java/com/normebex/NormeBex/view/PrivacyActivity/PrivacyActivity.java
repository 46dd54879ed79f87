/*
 * Shows the privacy policy in a WebView below a toolbar whose back arrow closes the screen.
 * onCreate binds the views, records a screen view through Analytics, sets up the toolbar, then
 * loads a fixed https page with JavaScript enabled.
 */
package com.normebex.NormeBex.view.PrivacyActivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normebex.NormeBex.R;
import com.normebex.NormeBex.analytics.Analytics;

public class PrivacyActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_privacy_web_view)
    WebView webView;

    void initToolbar() {

        String title = getResources().getString(R.string.privacy_activity_title);
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(R.drawable.navigation_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(this);
    }

    void loadPrivacyPage() {

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webView.loadUrl("https://www.tracking-two.example/privacy");
    }

    @Override
    public void onClick(View view) {

        // Only the toolbar navigation registers this listener, so every click here means back.
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_privacy);
        ButterKnife.bind(this);

        Analytics.trackScreen(this);

        initToolbar();

        loadPrivacyPage();
    }
}
