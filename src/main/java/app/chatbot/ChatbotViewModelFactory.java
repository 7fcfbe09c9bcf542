/*
 * Dagger factory that builds a ChatbotViewModelImpl from seventeen injected providers. The
 * constructor stores each provider in its own field. Every get call asks each provider for a value
 * and passes all seventeen, in a fixed order, into a new view model. Nothing is cached here, so
 * whether dependencies are shared across view models depends on how each provider is scoped.
 */
package app.chatbot;

import app.chatbot.reply.ChatbotMessageSender;

import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotViewModelImpl;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChatbotViewModelFactory implements Factory {
    /**
     * These three fields are declared ahead of the others, but the constructor and get both follow
     * the order from crashlyticsProvider to vibratorProvider.
     */
    private final Provider<tts.TextToSpeechAdapter> textToSpeechAdapterProvider;
    private final Provider<translation.TranslationService.Factory> translationServiceFactoryProvider;
    private final Provider<usersettings.UserSettingsRepository> userSettingsRepositoryProvider;

    private final Provider<appsettings.AppSettingsRepository> appSettingsRepositoryProvider;

    private final Provider<core.ApplicationContextHolder> crashlyticsProvider;

    private final Provider<user.UserRepository> userRepositoryProvider;

    private final Provider<ChatbotMessageSender.ChatbotHandlerFactory> chatbotMessageSenderFactoryProvider;

    private final Provider<IdGenerator> uniqueIdSourceProvider;

    private final Provider<userinput.UserInputViewModel> userInputViewModelProvider;

    private final Provider<permissions.ChatApi> permissionRequesterProvider;

    private final Provider<datetime.Logger> dateTimeProvider;

    private final Provider<audio.AudioPlayer> audioPlayerProvider;

    /**
     * Supplies a plain String, the audio URI, which is passed through unchanged to the view model.
     */
    private final Provider<String> reachedGoalAudioUriProvider;

    private final Provider<tts.VoiceOutput> textToSpeechSpeedFactoryProvider;

    private final Provider<app.stream.StreamSource> lessonTimerProvider;

    private final Provider<resources.Clock> resourceProvider;

    private final Provider<haptics.DeviceVibrator> vibratorProvider;

    /**
     * Takes raw Provider parameters in the view model constructor's order. Four are cast to their
     * generic field types; the rest are assigned directly.
     */
    public ChatbotViewModelFactory(final Provider crashlyticsProvider, final Provider userRepositoryProvider, final Provider chatbotMessageSenderFactoryProvider, final Provider uniqueIdSourceProvider, final Provider userInputViewModelProvider, final Provider permissionRequesterProvider, final Provider dateTimeProvider, final Provider audioPlayerProvider, final Provider textToSpeechAdapterProvider, final Provider reachedGoalAudioUriProvider, final Provider textToSpeechSpeedFactoryProvider, final Provider translationServiceFactoryProvider, final Provider userSettingsRepositoryProvider, final Provider appSettingsRepositoryProvider, final Provider lessonTimerProvider, final Provider resourceProvider, final Provider vibratorProvider) {
        this.crashlyticsProvider = crashlyticsProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.chatbotMessageSenderFactoryProvider = chatbotMessageSenderFactoryProvider;
        this.uniqueIdSourceProvider = uniqueIdSourceProvider;
        this.userInputViewModelProvider = userInputViewModelProvider;
        this.permissionRequesterProvider = permissionRequesterProvider;
        this.dateTimeProvider = dateTimeProvider;
        this.audioPlayerProvider = audioPlayerProvider;
        // This cast only changes the compile-time type, so a provider that yields the wrong type
        // fails only when get assigns its value to the typed local.
        this.textToSpeechAdapterProvider = (Provider<tts.TextToSpeechAdapter>) (Provider) textToSpeechAdapterProvider;
        this.reachedGoalAudioUriProvider = reachedGoalAudioUriProvider;
        this.textToSpeechSpeedFactoryProvider = textToSpeechSpeedFactoryProvider;
        this.translationServiceFactoryProvider = (Provider<translation.TranslationService.Factory>) (Provider) translationServiceFactoryProvider;
        this.userSettingsRepositoryProvider = (Provider<usersettings.UserSettingsRepository>) (Provider) userSettingsRepositoryProvider;
        this.appSettingsRepositoryProvider = (Provider<appsettings.AppSettingsRepository>) (Provider) appSettingsRepositoryProvider;
        this.lessonTimerProvider = lessonTimerProvider;
        this.resourceProvider = resourceProvider;
        this.vibratorProvider = vibratorProvider;
    }

    @Override
    public final Object get() {
        // Every provider is queried on every call, so an unscoped provider hands each new view
        // model its own instance, while a scoped one hands out a shared one.
        final core.ApplicationContextHolder crashlytics = this.crashlyticsProvider.get();
        final user.UserRepository userRepository = this.userRepositoryProvider.get();
        final ChatbotMessageSender.ChatbotHandlerFactory chatbotMessageSenderFactory = this.chatbotMessageSenderFactoryProvider.get();
        final IdGenerator uniqueIdSource = this.uniqueIdSourceProvider.get();
        final userinput.UserInputViewModel userInputViewModel = this.userInputViewModelProvider.get();
        final permissions.ChatApi permissionRequester = this.permissionRequesterProvider.get();
        final datetime.Logger dateTime = this.dateTimeProvider.get();
        final audio.AudioPlayer audioPlayer = this.audioPlayerProvider.get();
        final tts.TextToSpeechAdapter textToSpeechAdapter = this.textToSpeechAdapterProvider.get();
        final String reachedGoalAudioUri = this.reachedGoalAudioUriProvider.get();
        final tts.VoiceOutput textToSpeechSpeedFactory = this.textToSpeechSpeedFactoryProvider.get();
        final translation.TranslationService.Factory translationServiceFactory = this.translationServiceFactoryProvider.get();
        final usersettings.UserSettingsRepository userSettingsRepository = this.userSettingsRepositoryProvider.get();
        final appsettings.AppSettingsRepository appSettingsRepository = this.appSettingsRepositoryProvider.get();
        final app.stream.StreamSource lessonTimer = this.lessonTimerProvider.get();
        final resources.Clock resource = this.resourceProvider.get();
        final haptics.DeviceVibrator vibrator = this.vibratorProvider.get();
        // The arguments must stay in the constructor's positional order; the seventeen locals
        // above map to it one to one.
        final ChatbotViewModelImpl chatbotViewModelImpl = new ChatbotViewModelImpl(crashlytics, userRepository, chatbotMessageSenderFactory, uniqueIdSource, userInputViewModel, permissionRequester, dateTime, audioPlayer, textToSpeechAdapter, reachedGoalAudioUri, textToSpeechSpeedFactory, translationServiceFactory, userSettingsRepository, appSettingsRepository, lessonTimer, resource, vibrator);
        return chatbotViewModelImpl;
    }
}
