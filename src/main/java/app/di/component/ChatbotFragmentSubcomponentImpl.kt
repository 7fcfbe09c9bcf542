/*
 * Fills a ChatbotFragment's injected fields from the app-wide component's providers, for the one
 * fragment the subcomponent is created with. Construction builds two object graphs a single time:
 * the chatbot view-model factory, which nests a ChatInteractor, and the exercise dependency
 * bundle. Each inject call hands these same two objects, along with the bound fragment, to the
 * chatbot module's provider functions to get the interactor and the exercise view model. The
 * remaining fields come straight from component providers or from new construction.
 */
package app.di.component

import app.chatbot.ChatbotViewModelFactory
import app.chatbot.interactor.ChatInteractor
import app.chatbot.message.ChatbotMessageFactory
import app.di.check.ProvisionChecks
import dagger.internal.InstanceFactory as FragmentInstanceFactory
import app.di.module.ChatbotInteractorFactory
import app.di.module.ChatbotInteractorProvider
import app.di.module.ChatbotModule
import app.di.module.ChatbotViewModelFactoryProvider
import app.di.module.ImageLoaderModule
import app.di.module.ImageLoaderProvider
import app.exercise.ExerciseDependencies
import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotFragment
import dagger.android.AndroidInjector

/**
 * instance2 is the fragment bound at construction, and every module and image loader provider call
 * receives it. Inject writes into whichever fragment it is given.
 */
class ChatbotFragmentSubcomponentImpl(
    private val appComponentImpl: AppComponentImpl,
    private val chatbotModule: ChatbotModule,
    private val imageLoaderModule: ImageLoaderModule,
    private val instance2: ChatbotFragment
) : AndroidInjector<ChatbotFragment> {
    private val chatbotFragmentSubcomponentImpl: ChatbotFragmentSubcomponentImpl = this

    /**
     * This field holds the ChatbotViewModelFactory, and it is what feeds the
     * fragment's interactor. It is built once. The fragment instance factory is created inline for
     * ChatbotInteractorFactory alone.
     */
    val chatbotViewModelFactory: ChatbotViewModelFactory = ChatbotViewModelFactory(appComponentImpl.viewModelCommonsProvider,
            appComponentImpl.viewModelRepositoryProvider, appComponentImpl.chatbotEventFactoryProvider,
            appComponentImpl.chatbotStateProvider, ChatbotInteractorFactory(chatbotModule,
            FragmentInstanceFactory.create(instance2), ChatInteractor(appComponentImpl.viewModelCommonsProvider,
            appComponentImpl.viewModelRepositoryProvider, appComponentImpl.chatbotRepositoryProvider,
            appComponentImpl.chatbotServiceProvider)), appComponentImpl.chatApiProvider,
            appComponentImpl.loggerProvider, appComponentImpl.audioPlayerProvider,
            appComponentImpl.voiceRecorderProvider, appComponentImpl.recordingDirectoryProvider,
            appComponentImpl.voiceRecordingProvider, appComponentImpl.speechServiceProvider,
            appComponentImpl.sessionManagerProvider, appComponentImpl.appSettingsProvider,
            appComponentImpl.textToSpeechProvider, appComponentImpl.permissionManagerProvider,
            appComponentImpl.dispatcherProvider)

    /**
     * Built eagerly from fourteen component providers and passed whole to
     * ChatbotViewModelFactoryProvider, so exerciseViewModel depends on this bundle rather than on
     * chatbotViewModelFactory.
     */
    val exerciseDependencies: ExerciseDependencies = ExerciseDependencies(appComponentImpl.viewModelCommonsProvider,
            appComponentImpl.viewModelRepositoryProvider, appComponentImpl.exerciseSessionRepositoryProvider,
            appComponentImpl.lessonProgressProvider, appComponentImpl.sessionManagerProvider,
            appComponentImpl.appSettingsProvider, appComponentImpl.sourceLanguageProvider,
            appComponentImpl.targetLanguageProvider, appComponentImpl.textToSpeechProvider,
            appComponentImpl.featureFlagProvider, appComponentImpl.exerciseEvaluatorProvider,
            appComponentImpl.audioPlayerProvider, appComponentImpl.speechRecognizerProvider,
            appComponentImpl.answerCheckerProvider)

    /**
     * Delegates to the private routine, and calling it twice reassigns every field while reusing
     * the same chatbotViewModelFactory and exerciseDependencies objects.
     */
    override fun inject(chatbotFragment: ChatbotFragment) {
        injectChatbotFragment(chatbotFragment)
    }

    private fun injectChatbotFragment(chatbotFragment: ChatbotFragment) {
        // Values taken with get() are resolved at this moment, so whether two injected fragments
        // share an object depends on how the component scopes each provider.
        chatbotFragment.childFragmentInjector = appComponentImpl.fragmentInjector()
        chatbotFragment.viewModelFactory = appComponentImpl.viewModelFactoryProvider.get()
        chatbotFragment.errorHandler = appComponentImpl.errorHandlerProvider.get()
        // The interactor is derived from the chatbotViewModelFactory field, not from a separate interactor
        // instance.
        chatbotFragment.interactor = ChatbotInteractorProvider.provide(chatbotModule, instance2, chatbotViewModelFactory)
        chatbotFragment.exerciseViewModel = ChatbotViewModelFactoryProvider.provide(chatbotModule, instance2,
                exerciseDependencies)
        // The module provides the fragment itself to the image loader.
        ProvisionChecks.checkProvided(instance2)
        chatbotFragment.imageLoader = ImageLoaderProvider.provide(imageLoaderModule, instance2)
        // chatApiProvider and loggerProvider are also handed, unresolved, to
        // chatbotViewModelFactory, and here they are resolved for the fragment's own fields.
        chatbotFragment.chatApi = appComponentImpl.chatApiProvider.get()
        chatbotFragment.userRepository = appComponentImpl.userRepositoryProvider.get()
        chatbotFragment.chatSession = appComponentImpl.chatSessionProvider.get()
        chatbotFragment.logger = appComponentImpl.loggerProvider.get()
        // Constructed with no arguments on every injection, so each injected fragment gets its own
        // message factory instead of one from the component.
        chatbotFragment.chatbotMessageFactory = ChatbotMessageFactory()
    }
}
