/*
 * Injects a MemoryExerciseFragment using two objects made once when the subcomponent is created,
 * plus providers from the app-wide component. The interactor wraps the bound fragment in an
 * instance factory and, with an ExerciseUseCase, hands it to the module's interactor factory. The
 * exercise dependency bundle is built from component providers alone. Each inject call passes both
 * objects, with the bound fragment, through the memory image module's provider functions, then
 * fills the user repository, image loader and progress repository fields.
 */
package app.di.component

import app.di.check.ProvisionChecks
import dagger.internal.InstanceFactory as FragmentInstanceFactory
import app.di.module.ImageLoaderModule
import app.di.module.ImageLoaderProvider
import app.di.module.MemoryImageModule
import app.di.module.MemoryInteractorFactory
import app.di.module.MemoryInteractorProvider
import app.di.module.MemoryViewModelFactoryProvider
import app.exercise.ExerciseDependencies
import app.exercise.memory.MemoryExerciseInteractor
import app.usecase.ExerciseUseCase
import com.xeropan.student.feature.dashboard.learning.exercise.memory.MemoryExerciseFragment
import dagger.android.AndroidInjector

class MemoryExerciseFragmentSubcomponentImpl(
    private val appComponentImpl: AppComponentImpl,
    private val memoryImageModule: MemoryImageModule,
    private val imageLoaderModule: ImageLoaderModule,
    private val instance2: MemoryExerciseFragment
) : AndroidInjector<MemoryExerciseFragment> {
    private val memoryExerciseFragmentSubcomponentImpl: MemoryExerciseFragmentSubcomponentImpl = this

    /**
     * analyticsTrackerProvider is passed twice, once to the nested ExerciseUseCase and once to the
     * interactor itself. The fragment enters only through the wrapped instance given to
     * MemoryInteractorFactory.
     */
    val interactor: MemoryExerciseInteractor = MemoryExerciseInteractor(appComponentImpl.viewModelCommonsProvider,
            appComponentImpl.viewModelRepositoryProvider, appComponentImpl.exerciseRepositoryProvider,
            appComponentImpl.coroutineContextProvider,
            MemoryInteractorFactory(memoryImageModule, FragmentInstanceFactory.create(instance2),
                    ExerciseUseCase(appComponentImpl.viewModelCommonsProvider,
                            appComponentImpl.viewModelRepositoryProvider, appComponentImpl.lessonProgressProvider,
                            appComponentImpl.analyticsTrackerProvider)), appComponentImpl.appSettingsProvider,
            appComponentImpl.analyticsTrackerProvider)

    /**
     * This is the same fourteen-provider bundle as in the other exercise subcomponents, and it
     * reaches the fragment only through MemoryViewModelFactoryProvider as exerciseViewModel.
     */
    val viewModelFactory: ExerciseDependencies = ExerciseDependencies(appComponentImpl.viewModelCommonsProvider,
            appComponentImpl.viewModelRepositoryProvider, appComponentImpl.exerciseSessionRepositoryProvider,
            appComponentImpl.lessonProgressProvider, appComponentImpl.sessionManagerProvider,
            appComponentImpl.appSettingsProvider, appComponentImpl.sourceLanguageProvider,
            appComponentImpl.targetLanguageProvider, appComponentImpl.textToSpeechProvider,
            appComponentImpl.featureFlagProvider, appComponentImpl.exerciseEvaluatorProvider,
            appComponentImpl.audioPlayerProvider, appComponentImpl.speechRecognizerProvider,
            appComponentImpl.answerCheckerProvider)

    /**
     * Delegates to the private routine. The fields above are not rebuilt, so every call shares one
     * interactor and one dependency bundle.
     */
    override fun inject(memoryExerciseFragment: MemoryExerciseFragment) {
        injectMemoryExerciseFragment(memoryExerciseFragment)
    }

    private fun injectMemoryExerciseFragment(memoryExerciseFragment: MemoryExerciseFragment) {
        memoryExerciseFragment.childFragmentInjector = appComponentImpl.fragmentInjector()
        memoryExerciseFragment.viewModelFactory = appComponentImpl.viewModelFactoryProvider.get()
        memoryExerciseFragment.errorHandler = appComponentImpl.errorHandlerProvider.get()
        // Both provider calls receive instance2, the fragment bound at construction, rather than
        // the memoryExerciseFragment argument.
        memoryExerciseFragment.interactor = MemoryInteractorProvider.provide(memoryImageModule, instance2, interactor)
        memoryExerciseFragment.exerciseViewModel = MemoryViewModelFactoryProvider.provide(memoryImageModule, instance2,
                viewModelFactory)
        memoryExerciseFragment.userRepository = appComponentImpl.userRepositoryProvider.get()
        // The module provides the fragment itself to the image loader.
        ProvisionChecks.checkProvided(instance2)
        memoryExerciseFragment.imageLoader = ImageLoaderProvider.provide(imageLoaderModule, instance2)
        memoryExerciseFragment.progressRepository = appComponentImpl.progressRepositoryProvider.get()
    }
}
