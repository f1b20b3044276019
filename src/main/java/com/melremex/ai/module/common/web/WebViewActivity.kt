package com.melremex.ai.module.common.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.melremex.ai.module.common.databinding.ActivityWebviewBinding

/**
 * Shows a web page ("extraUrl") inside the app, with "title" as the screen title. A page that cancels
 * the account ends with the result "deleteUser" = true.
 */
class WebViewActivity : AppCompatActivity() {

    lateinit var binding: ActivityWebviewBinding
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val webView = binding.wvContent
        intent.getStringExtra("title")?.let { title = it }
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            // The account-cancellation page ends on an address with "deleteUser=true": the caller signs out.
            override fun onPageFinished(view: WebView?, url: String?) {
                if (url != null && Uri.parse(url).getQueryParameter("deleteUser") == "true") {
                    setResult(RESULT_OK, Intent().putExtra("deleteUser", true))
                    finish()
                }
            }
        }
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
