package com.garratix.xaonlyupdate.update;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Settings of the update dialog's WebView: JavaScript (for the "appObj" bridge), DOM storage,
 * page fitted to the view, links kept inside the WebView.
 */
public class WebStting {

    public static void webStting(WebSettings settings, WebView webView) {
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // The page is always fetched from the network, never from an earlier copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Fixed at 100 so the system font size setting does not rescale the page.
        settings.setTextZoom(100);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load every link itself instead of handing it
                // to another app.
                return false;
            }
        });
    }
}
