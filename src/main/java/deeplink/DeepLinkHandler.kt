package deeplink

import org.json.JSONObject

/** Receives the parameters a deep-link session opened the app with. */
class DeepLinkHandler {
    var params: JSONObject? = null
        private set

    fun handleParams(params: JSONObject?) {
        this.params = params
    }

    companion object {
        @JvmField
        var initMarker = 0
    }
}
