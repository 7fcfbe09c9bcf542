package translation

/** Translation of chat messages; the chat screen is handed its factory. */
interface TranslationService {
    class Factory
}
