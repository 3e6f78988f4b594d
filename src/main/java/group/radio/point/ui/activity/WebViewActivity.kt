package group.radio.point.ui.activity

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import group.radio.point.R

/**
 * Shows the page whose address Settings passes in the extra "url".
 */
class WebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        findViewById<WebView>(R.id.webView).apply {
            // Links on the page open here rather than in a browser.
            webViewClient = WebViewClient()
            intent.getStringExtra("url")?.let { loadUrl(it) }
        }
    }
}
