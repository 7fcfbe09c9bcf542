/*
 * Opens a full-screen WebView on an address obtained from ChatbotDeferredAction with code 1 and
 * loads it when the activity is created.
 */
package com.xeropan.student.feature.web_view

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import app.chatbot.ChatbotDeferredAction

/** Shows the app's web address in a WebView. */
class WebViewActivity : AppCompatActivity() {
    /**
     * Resolved lazily on first use in onCreate. The cast throws if the value is not a String.
     */
    private val address: String by lazy { ChatbotDeferredAction(this, 1).invoke() as String }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(WebView(this).apply { loadUrl(address) })
    }

    companion object {
        @JvmField
        val MARKER = 0
    }
}
