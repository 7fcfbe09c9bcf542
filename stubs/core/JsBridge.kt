// Stand-in for a web-view JavaScript bridge: calls a page function with an argument.
package core

import android.webkit.WebView
import bridgedata.BridgeMessage

class JsBridge(@JvmField val webView: WebView) {
    fun post(message: BridgeMessage) = send(this, message.function, message.argument)

    companion object {
        @JvmStatic
        fun send(bridge: JsBridge?, function: String?, argument: String?) {
            bridge?.webView?.evaluateJavascript("$function($argument)", null)
        }
    }
}
