/*
 * Writes debug messages to Logcat under the tag Chatbot.
 */
package datetime

import android.util.Log

class Logger {
    fun log(message: String) {
        Log.d("Chatbot", message)
    }
}
