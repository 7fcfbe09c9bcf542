/*
 * Injects an ImageDescriptorFragment from component providers and from one exercise dependency
 * bundle built when the subcomponent is constructed. That bundle is typed ExerciseDependencies but
 * stored as viewModelFactory. Apart from the module and the bound fragment, it is the only input
 * from which the fragment's interactor is provided. The other fields come from the component or
 * from the image loader module.
 */
package app.di.component

import app.di.check.ProvisionChecks
import app.di.module.ImageDescriptorInteractorProvider
import app.di.module.ImageDescriptorModule
import app.di.module.ImageLoaderModule
import app.di.module.ImageLoaderProvider
import app.exercise.ExerciseDependencies
import com.xeropan.student.feature.dashboard.learning.exercise.image_descriptor.ImageDescriptorFragment
import dagger.android.AndroidInjector

class ImageDescriptorFragmentSubcomponentImpl(
    private val appComponentImpl: AppComponentImpl,
    private val imageDescriptorModule: ImageDescriptorModule,
    private val imageLoaderModule: ImageLoaderModule,
    private val instance2: ImageDescriptorFragment
) : AndroidInjector<ImageDescriptorFragment> {
    private val imageDescriptorFragmentSubcomponentImpl: ImageDescriptorFragmentSubcomponentImpl = this

    /**
     * Constructed once per subcomponent from fourteen component providers, the same set used for
     * the exercise bundle in the other subcomponents here, and every inject call reuses it.
     */
    val viewModelFactory: ExerciseDependencies = ExerciseDependencies(appComponentImpl.viewModelCommonsProvider,
            appComponentImpl.viewModelRepositoryProvider, appComponentImpl.exerciseSessionRepositoryProvider,
            appComponentImpl.lessonProgressProvider, appComponentImpl.sessionManagerProvider,
            appComponentImpl.appSettingsProvider, appComponentImpl.sourceLanguageProvider,
            appComponentImpl.targetLanguageProvider, appComponentImpl.textToSpeechProvider,
            appComponentImpl.featureFlagProvider, appComponentImpl.exerciseEvaluatorProvider,
            appComponentImpl.audioPlayerProvider, appComponentImpl.speechRecognizerProvider,
            appComponentImpl.answerCheckerProvider)

    override fun inject(imageDescriptorFragment: ImageDescriptorFragment) {
        injectImageDescriptorFragment(imageDescriptorFragment)
    }

    private fun injectImageDescriptorFragment(imageDescriptorFragment: ImageDescriptorFragment) {
        imageDescriptorFragment.childFragmentInjector = appComponentImpl.fragmentInjector()
        // Unlike this subcomponent's own viewModelFactory field, this value comes from the
        // component's viewModelFactoryProvider and is resolved on each injection.
        imageDescriptorFragment.viewModelFactory = appComponentImpl.viewModelFactoryProvider.get()
        imageDescriptorFragment.errorHandler = appComponentImpl.errorHandlerProvider.get()
        imageDescriptorFragment.interactor = ImageDescriptorInteractorProvider.provide(imageDescriptorModule,
                instance2, viewModelFactory)
        // The module provides the fragment itself to the image loader.
        ProvisionChecks.checkProvided(instance2)
        imageDescriptorFragment.imageLoader = ImageLoaderProvider.provide(imageLoaderModule, instance2)
    }
}
