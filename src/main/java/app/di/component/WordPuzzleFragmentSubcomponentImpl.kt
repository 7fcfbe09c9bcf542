/*
 * Injects a WordPuzzleFragment from two objects built once when the subcomponent is created and
 * from providers on the app-wide component. The interactor is built directly from five component
 * providers, with no module factory or wrapped fragment. The exercise dependency bundle is the
 * same fourteen-provider set used elsewhere. Each inject call passes both objects, with the bound
 * fragment, through the word puzzle module's provider functions before filling the image loader
 * and user repository.
 */
package app.di.component

import app.di.check.ProvisionChecks
import app.di.module.ImageLoaderModule
import app.di.module.ImageLoaderProvider
import app.di.module.WordPuzzleInteractorProvider
import app.di.module.WordPuzzleModule
import app.di.module.WordPuzzleViewModelFactoryProvider
import app.exercise.ExerciseDependencies
import app.exercise.wordpuzzle.WordPuzzleInteractor
import com.xeropan.student.feature.dashboard.learning.exercise.word_puzzle.WordPuzzleFragment
import dagger.android.AndroidInjector

class WordPuzzleFragmentSubcomponentImpl(
    private val appComponentImpl: AppComponentImpl,
    private val wordPuzzleModule: WordPuzzleModule,
    private val imageLoaderModule: ImageLoaderModule,
    private val instance2: WordPuzzleFragment
) : AndroidInjector<WordPuzzleFragment> {
    private val wordPuzzleFragmentSubcomponentImpl: WordPuzzleFragmentSubcomponentImpl = this

    /**
     * Unlike the memory interactor, this one nests no ExerciseUseCase and no instance factory for
     * the fragment, so the fragment appears only later, in the provider call.
     */
    val interactor: WordPuzzleInteractor = WordPuzzleInteractor(appComponentImpl.viewModelCommonsProvider,
            appComponentImpl.viewModelRepositoryProvider, appComponentImpl.exerciseRepositoryProvider,
            appComponentImpl.coroutineContextProvider, appComponentImpl.analyticsTrackerProvider)

    val viewModelFactory: ExerciseDependencies = ExerciseDependencies(appComponentImpl.viewModelCommonsProvider,
            appComponentImpl.viewModelRepositoryProvider, appComponentImpl.exerciseSessionRepositoryProvider,
            appComponentImpl.lessonProgressProvider, appComponentImpl.sessionManagerProvider,
            appComponentImpl.appSettingsProvider, appComponentImpl.sourceLanguageProvider,
            appComponentImpl.targetLanguageProvider, appComponentImpl.textToSpeechProvider,
            appComponentImpl.featureFlagProvider, appComponentImpl.exerciseEvaluatorProvider,
            appComponentImpl.audioPlayerProvider, appComponentImpl.speechRecognizerProvider,
            appComponentImpl.answerCheckerProvider)

    /**
     * Delegates to the private routine, so repeated injections share the interactor and
     * viewModelFactory objects.
     */
    override fun inject(wordPuzzleFragment: WordPuzzleFragment) {
        injectWordPuzzleFragment(wordPuzzleFragment)
    }

    private fun injectWordPuzzleFragment(wordPuzzleFragment: WordPuzzleFragment) {
        wordPuzzleFragment.childFragmentInjector = appComponentImpl.fragmentInjector()
        wordPuzzleFragment.viewModelFactory = appComponentImpl.viewModelFactoryProvider.get()
        wordPuzzleFragment.errorHandler = appComponentImpl.errorHandlerProvider.get()
        // instance2 is the fragment bound at construction, not necessarily the wordPuzzleFragment
        // being filled.
        wordPuzzleFragment.interactor = WordPuzzleInteractorProvider.provide(wordPuzzleModule, instance2, interactor)
        wordPuzzleFragment.exerciseViewModel = WordPuzzleViewModelFactoryProvider.provide(wordPuzzleModule, instance2,
                viewModelFactory)
        // The module provides the fragment itself to the image loader.
        ProvisionChecks.checkProvided(instance2)
        wordPuzzleFragment.imageLoader = ImageLoaderProvider.provide(imageLoaderModule, instance2)
        wordPuzzleFragment.userRepository = appComponentImpl.userRepositoryProvider.get()
    }
}
