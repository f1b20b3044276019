package com.melremex.ai.module.common.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.melremex.ai.module.common.R

/** Shows a web page ("extraUrl") inside the app, with "title" as the screen title. */
class WebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = layoutInflater.inflate(R.layout.activity_webview, null) as WebView
        setContentView(webView)
        intent.getStringExtra("title")?.let { title = it }
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        intent.getStringExtra("extraUrl")?.let { webView.loadUrl(it) }
    }

    companion object {
        fun start(context: Context, url: String, title: String? = null) {
            context.startActivity(Intent(context, WebViewActivity::class.java).apply {
                putExtra("extraUrl", url)
                title?.let { putExtra("title", it) }
                if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }
}
