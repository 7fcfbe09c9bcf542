/*
 * Injects a WhatIsOnThePictureFragment with a view model, a presenter and an image loader, drawing
 * on objects built once at creation and on providers from the app-wide component. The exercise
 * dependency bundle goes to the module's view model provider. The presenter graph wraps the bound
 * fragment and feeds it, with an ExerciseUseCase and a directly built ImageLoader, to the module's
 * interactor and presenter factories. Unlike the other subcomponents here, no interactor field is
 * set on the fragment, and the presenter is assigned last, after the image loader.
 */
package app.di.component

import app.di.check.ProvisionChecks
import dagger.internal.InstanceFactory as FragmentInstanceFactory
import app.di.module.ImageLoaderModule
import app.di.module.ImageLoaderProvider
import app.di.module.WhatIsOnThePictureFragmentProvider
import app.di.module.WhatIsOnThePictureInteractorFactory
import app.di.module.WhatIsOnThePictureModule
import app.di.module.WhatIsOnThePicturePresenterFactory
import app.di.module.WhatIsOnThePictureViewModelProvider
import app.exercise.ExerciseDependencies
import app.image.ImageLoader
import app.presenter.FragmentPresenter
import app.usecase.ExerciseUseCase
import com.xeropan.student.feature.dashboard.learning.exercise.what_is_on_the_picture.WhatIsOnThePictureFragment
import dagger.android.AndroidInjector

class WhatIsOnThePictureFragmentSubcomponentImpl(
    private val appComponentImpl: AppComponentImpl,
    private val whatIsOnThePictureModule: WhatIsOnThePictureModule,
    private val imageLoaderModule: ImageLoaderModule,
    private val instance2: WhatIsOnThePictureFragment
) : AndroidInjector<WhatIsOnThePictureFragment> {
    private val whatIsOnThePictureFragmentSubcomponentImpl: WhatIsOnThePictureFragmentSubcomponentImpl = this

    /**
     * Built from fourteen component providers, the same set as the exercise bundle in the other
     * subcomponents. It becomes the fragment's viewModel through
     * WhatIsOnThePictureViewModelProvider.
     */
    val viewModelFactory: ExerciseDependencies = ExerciseDependencies(appComponentImpl.viewModelCommonsProvider,
            appComponentImpl.viewModelRepositoryProvider, appComponentImpl.exerciseSessionRepositoryProvider,
            appComponentImpl.lessonProgressProvider, appComponentImpl.sessionManagerProvider,
            appComponentImpl.appSettingsProvider, appComponentImpl.sourceLanguageProvider,
            appComponentImpl.targetLanguageProvider, appComponentImpl.textToSpeechProvider,
            appComponentImpl.featureFlagProvider, appComponentImpl.exerciseEvaluatorProvider,
            appComponentImpl.audioPlayerProvider, appComponentImpl.speechRecognizerProvider,
            appComponentImpl.answerCheckerProvider)

    // Both module factories share one instance factory for the fragment.
    val presenter: FragmentPresenter<*> = FragmentInstanceFactory.create(instance2).let { fragmentInstance ->
        FragmentPresenter<Any>(appComponentImpl.viewModelCommonsProvider,
                appComponentImpl.viewModelRepositoryProvider, appComponentImpl.exerciseRepositoryProvider,
                appComponentImpl.coroutineContextProvider,
                WhatIsOnThePictureInteractorFactory(whatIsOnThePictureModule, fragmentInstance,
                        ExerciseUseCase(appComponentImpl.viewModelCommonsProvider,
                                appComponentImpl.viewModelRepositoryProvider, appComponentImpl.lessonProgressProvider,
                                appComponentImpl.analyticsTrackerProvider)),
                WhatIsOnThePicturePresenterFactory(whatIsOnThePictureModule, fragmentInstance,
                        ImageLoader(appComponentImpl.viewModelCommonsProvider,
                                appComponentImpl.viewModelRepositoryProvider, appComponentImpl.imageRepositoryProvider,
                                appComponentImpl.analyticsTrackerProvider)), appComponentImpl.appSettingsProvider,
                appComponentImpl.exerciseNavigatorProvider, appComponentImpl.analyticsTrackerProvider)
    }

    /**
     * Delegates to the private routine, so every call reuses the viewModelFactory and presenter
     * objects built at construction.
     */
    override fun inject(whatIsOnThePictureFragment: WhatIsOnThePictureFragment) {
        injectWhatIsOnThePictureFragment(whatIsOnThePictureFragment)
    }

    private fun injectWhatIsOnThePictureFragment(whatIsOnThePictureFragment: WhatIsOnThePictureFragment) {
        whatIsOnThePictureFragment.childFragmentInjector = appComponentImpl.fragmentInjector()
        whatIsOnThePictureFragment.viewModelFactory = appComponentImpl.viewModelFactoryProvider.get()
        whatIsOnThePictureFragment.errorHandler = appComponentImpl.errorHandlerProvider.get()
        // Here the module's provider fills the fragment's viewModel field, whereas the other
        // exercise subcomponents fill exerciseViewModel or interactor.
        whatIsOnThePictureFragment.viewModel = WhatIsOnThePictureViewModelProvider.provide(whatIsOnThePictureModule,
                instance2, viewModelFactory)
        // The module provides the fragment itself to the image loader.
        ProvisionChecks.checkProvided(instance2)
        whatIsOnThePictureFragment.imageLoader = ImageLoaderProvider.provide(imageLoaderModule, instance2)
        // The presenter is constructed as FragmentPresenter<Any> but stored as
        // FragmentPresenter<*>, so this provider receives it with its type argument hidden.
        whatIsOnThePictureFragment.presenter = WhatIsOnThePictureFragmentProvider.provide(whatIsOnThePictureModule,
                instance2, presenter)
    }
}
