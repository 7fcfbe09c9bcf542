package com.xeropan.student.feature.web_view

import android.view.ViewGroup
import android.webkit.WebView
import com.xeropan.student.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    @Test
    fun opensTheWebAddressOverHttps() {
        val activity = Robolectric.buildActivity(WebViewActivity::class.java).setup().get()
        // The WebView must be the content view's first child, or this cast fails.
        val webView = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView
        // The shadow records only the most recent URL the WebView was asked to load.
        assertEquals("https://" + activity.getString(R.string.web_address), shadowOf(webView).lastLoadedUrl)
    }
}
