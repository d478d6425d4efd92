/*
 * Shows a single page, given by the WEBVIEW_EXTRA_URL extra, in a WebView. JavaScript and DOM
 * storage are on, caching is off, and zoom, scrollbars and extra windows are disabled.
 */
package com.ixritec.common.gui.activities

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.ixritec.common.R
import com.ixritec.common.gui.base.BaseActivity

class WebviewActivity : BaseActivity() {
    companion object {
        /**
         * This is the intent extra key that the caller sets; a missing or empty value leaves the
         * view blank.
         */
        const val WEBVIEW_EXTRA_URL = "WEBVIEW_EXTRA_URL"
    }
    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setContentView(R.layout.activity_webview)
        webView = findViewById(R.id.root_wv)
        // Settings are applied before loadUrl, so the first load already uses them.
        initWebview()
        val url = intent.getStringExtra(WEBVIEW_EXTRA_URL)
        if (!url.isNullOrEmpty()) {
            webView.loadUrl(url)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebview() {
        with(webView.settings) {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = false
            pluginState = WebSettings.PluginState.ON
            setSupportMultipleWindows(false)
            setSupportZoom(false)
            defaultTextEncodingName = "utf-8"
            domStorageEnabled = true
        }
        webView.apply {
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
        }
        with(webView.settings) {
            pluginState = WebSettings.PluginState.ON
            allowFileAccess = true
            setAppCacheMaxSize(8192)
            setAppCacheEnabled(true)
            useWideViewPort = false
        }
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = WebChromeClient()
        webView.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        // LOAD_NO_CACHE makes loads bypass the HTTP cache, whatever the app cache settings above.
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // mixedContentMode exists only from Lollipop on, hence the version check; older versions
        // keep the WebView default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
    }

    /**
     * Closes the activity directly, so back does not step through the WebView's page history.
     */
    override fun onBackPressed() {
        finish()
    }
}
