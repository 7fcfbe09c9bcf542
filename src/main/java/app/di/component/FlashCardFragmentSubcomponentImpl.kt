/*
 * Injects a FlashCardFragment using objects the subcomponent builds once at construction plus
 * providers on the app-wide component. The interactor graph wraps the bound fragment and feeds it,
 * with an ExerciseUseCase and a directly constructed ImageLoader, into the module's interactor and
 * presenter factories. The presenter is built separately, from component providers only. Each
 * inject call passes these two fields, together with the bound fragment, through the module's
 * provider functions and then fills the remaining fields.
 */
package app.di.component

import app.di.check.ProvisionChecks
import dagger.internal.InstanceFactory as FragmentInstanceFactory
import app.di.module.FlashCardInteractorFactory
import app.di.module.FlashCardInteractorProvider
import app.di.module.FlashCardModule
import app.di.module.FlashCardPresenterFactory
import app.di.module.FlashCardViewModelFactoryProvider
import app.di.module.ImageLoaderModule
import app.di.module.ImageLoaderProvider
import app.flashcard.FlashCardInteractor
import app.flashcard.FlashCardPresenter
import app.image.ImageLoader
import app.usecase.ExerciseUseCase
import com.xeropan.student.feature.dashboard.learning.flash_card.FlashCardFragment
import dagger.android.AndroidInjector

class FlashCardFragmentSubcomponentImpl(
    private val appComponentImpl: AppComponentImpl,
    private val flashCardModule: FlashCardModule,
    private val imageLoaderModule: ImageLoaderModule,
    private val instance2: FlashCardFragment
) : AndroidInjector<FlashCardFragment> {
    private val flashCardFragmentSubcomponentImpl: FlashCardFragmentSubcomponentImpl = this

    // Both module factories share one instance factory for the fragment.
    val interactor: FlashCardInteractor = FragmentInstanceFactory.create(instance2).let { fragmentInstance ->
        FlashCardInteractor(appComponentImpl.viewModelCommonsProvider,
                appComponentImpl.viewModelRepositoryProvider,
                FlashCardInteractorFactory(flashCardModule, fragmentInstance,
                        ExerciseUseCase(appComponentImpl.viewModelCommonsProvider,
                                appComponentImpl.viewModelRepositoryProvider, appComponentImpl.lessonProgressProvider,
                                appComponentImpl.analyticsTrackerProvider)),
                FlashCardPresenterFactory(flashCardModule, fragmentInstance, ImageLoader(appComponentImpl.viewModelCommonsProvider, appComponentImpl.viewModelRepositoryProvider, appComponentImpl.imageRepositoryProvider, appComponentImpl.analyticsTrackerProvider)),
                appComponentImpl.appSettingsProvider, appComponentImpl.exerciseNavigatorProvider,
                appComponentImpl.sessionManagerProvider, appComponentImpl.flashCardProgressProvider)
    }

    /**
     * This presenter is a separate object from the FlashCardPresenterFactory nested in interactor
     * and takes no module or fragment input. It shares flashCardProgressProvider and
     * analyticsTrackerProvider with that graph only as providers.
     */
    val presenter: FlashCardPresenter = FlashCardPresenter(appComponentImpl.viewModelCommonsProvider, appComponentImpl.viewModelRepositoryProvider, appComponentImpl.flashCardProgressProvider, appComponentImpl.analyticsTrackerProvider)

    /**
     * Delegates to the private routine, so repeated calls pass the same interactor and presenter
     * objects held by this subcomponent to the module providers.
     */
    override fun inject(flashCardFragment: FlashCardFragment) {
        injectFlashCardFragment(flashCardFragment)
    }

    private fun injectFlashCardFragment(flashCardFragment: FlashCardFragment) {
        flashCardFragment.childFragmentInjector = appComponentImpl.fragmentInjector()
        flashCardFragment.viewModelFactory = appComponentImpl.viewModelFactoryProvider.get()
        flashCardFragment.errorHandler = appComponentImpl.errorHandlerProvider.get()
        // The module receives instance2, the fragment bound at construction, not the
        // flashCardFragment argument, so the providers see the same fragment on every call.
        flashCardFragment.interactor = FlashCardInteractorProvider.provide(flashCardModule, instance2, interactor)
        flashCardFragment.presenter = FlashCardViewModelFactoryProvider.provide(flashCardModule, instance2, presenter)
        // The module provides the fragment itself to the image loader.
        ProvisionChecks.checkProvided(instance2)
        flashCardFragment.imageLoader = ImageLoaderProvider.provide(imageLoaderModule, instance2)
        flashCardFragment.userRepository = appComponentImpl.userRepositoryProvider.get()
    }
}
