/*
 * Shows the terms page under a toolbar. onCreate binds the views, sets up the toolbar, whose back
 * arrow calls onBackPressed, and then loads the terms page into a WebView with JavaScript enabled.
 */
package com.normebex.NormeBex.view.TermsActivity;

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

public class TermsActivity extends AppCompatActivity implements View.OnClickListener {

    // Var
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.activity_terms_web_view)
    WebView webView;

    /**
     * Must run after ButterKnife.bind, since toolbar is null until then. This activity is the
     * navigation click listener, so a tap on the arrow goes to onClick.
     */
    void setupToolbar() {
        String title = this.getResources().getString(R.string.terms_activity_title);
        this.toolbar.setTitle(title);
        this.toolbar.setNavigationIcon(R.drawable.navigation_back);
        setSupportActionBar(this.toolbar);
        this.toolbar.setNavigationOnClickListener(this);
    }

    void setupWebView() {
        WebSettings settings = this.webView.getSettings();
        // JavaScript is turned on before loadUrl, so the page can run its scripts on the first
        // load.
        settings.setJavaScriptEnabled(true);
        this.webView.loadUrl("https://www.parcel-app.example/terms");
    }

    @Override
    public void onClick(View v) {
        this.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        ButterKnife.bind(this);

        Analytics.init(this);
        this.setupToolbar();
        this.setupWebView();
    }
}
