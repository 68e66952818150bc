/*
 * Makes a bare WebView the whole content view before loading, so the page fills the activity;
 * tabbar supplies the link for the about and tip-history tabs.
 */
package com.ixtania.edmondclark.free;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the page named by the launching Intent's "link" extra.
 */
public class webActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("link"));
    }

}
