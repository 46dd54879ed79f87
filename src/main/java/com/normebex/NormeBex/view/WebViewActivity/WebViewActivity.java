/*
 * Shows a fixed web page inside the app, chosen by the CONTENT_TYPE extra, and on back navigation
 * returns to the screen named by the FROM extra. onCreate reads both extras and lets
 * configureContent map the content type to a title and an address. It then builds the toolbar from
 * that title and loads the address in a WebView with JavaScript enabled. The toolbar arrow and the
 * system back key both go through onBackPressed, which starts the calling screen explicitly and
 * finishes this one.
 */
package com.normebex.NormeBex.view.WebViewActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import com.normebex.NormeBex.R;
import com.normebex.NormeBex.view.AboutActivity.AboutActivity;
import com.normebex.NormeBex.view.LoginActivity.LoginActivity;
import com.normebex.NormeBex.view.RegisterActivity.RegisterActivity;

public class WebViewActivity extends AppCompatActivity {
    /**
     * Filled from the extras in onCreate: contentType selects the page and from selects where back
     * leads. title and url keep their initial values when contentType matches none of the four
     * cases in configureContent.
     */
    String contentType = "";
    String title = "";
    String url = "";
    String from = "";

    void setupToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar shows the title field set in configureContent.
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.navigation_back);
        // Routing the navigation arrow through onBackPressed gives it the same return target as
        // the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void configureContent() {
        switch (contentType) {
            case "about":
                title = getResources().getString(R.string.webview_activity_title_about);
                url = "https://www.parcel-app.example/about-us";
                break;
            case "terms":
                title = getResources().getString(R.string.webview_activity_title_terms);
                url = "https://www.parcel-app.example/terms";
                break;
            case "privacy":
                title = getResources().getString(R.string.webview_activity_title_privacy);
                url = "https://www.parcel-app.example/privacy";
                break;
            case "password_reset":
                title = getResources().getString(R.string.webview_activity_title_password_reset);
                url = "https://secure.parcel-app.example/forgot-password";
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        Bundle extras = getIntent().getExtras();
        contentType = extras.getString("CONTENT_TYPE");
        from = extras.getString("FROM");

        // Must run before setupToolbar and loadUrl, since both read the title and url fields it
        // fills.
        configureContent();

        setupToolbar();

        WebView myWebView = (WebView) findViewById(R.id.activity_webview_webview);
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Only "login", "register" and "about_us" set a target class; a new instance of that
        // screen is started and finish then closes this one.
        switch (from) {
            case "login":
                intent.setClass(this, LoginActivity.class);
                break;
            case "register":
                intent.setClass(this, RegisterActivity.class);
                break;
            case "about_us":
                intent.setClass(this, AboutActivity.class);
                break;
        }
        startActivity(intent);
        finish();
    }
}
