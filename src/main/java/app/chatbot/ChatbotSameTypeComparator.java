/*
 * Treats two chat text items as matching only when both are placeholders; any pair containing a
 * non-placeholder item yields false, even the same item passed twice.
 */
package app.chatbot;

import kotlin.jvm.functions.Function2;

public final class ChatbotSameTypeComparator implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        ChatTextItem firstItem = (ChatTextItem) first;
        ChatTextItem secondItem = (ChatTextItem) second;
        return Boolean.valueOf(firstItem instanceof PlaceholderTextItem && (secondItem instanceof PlaceholderTextItem));
    }
}
