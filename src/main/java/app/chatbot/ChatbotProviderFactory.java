/*
 * Dagger factory that returns a new UuidIdGenerator on every get; ProviderHolder keeps a single
 * shared factory instance.
 */
package app.chatbot;

import dagger.internal.Factory;

public final class ChatbotProviderFactory implements Factory {

    public static final class ProviderHolder {
        public static final ChatbotProviderFactory INSTANCE = new ChatbotProviderFactory();
    }

    @Override
    public final Object get() {
        return new UuidIdGenerator();
    }
}
