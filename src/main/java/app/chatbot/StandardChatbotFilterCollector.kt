/*
 * Collector wrapper that passes only StandardChatbot values to the upstream collector and drops
 * every other emission.
 */
package app.chatbot

import com.xeropan.student.feature.dashboard.learning.chatbot.StandardChatbot
import kotlinx.coroutines.flow.FlowCollector

class StandardChatbotFilterCollector<T>(val upstream: FlowCollector<T>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is StandardChatbot) {
            upstream.emit(value as T)
        }
    }
}
