/*
 * Declares member-less module classes and static provider functions for screen injectors. Each
 * ProvidePresenterFactory hands the fragment and the factory to viewModelOf, so the view model is
 * obtained through that fragment. The exercise ProvideDependenciesFactory functions return the
 * ExerciseDependencies they were given unchanged. No function here reads its module parameter.
 */
package modules

import androidx.fragment.app.Fragment
import app.di.module.FragmentBound
import app.di.module.viewModelOf
import app.exercise.ExerciseDependencies
import app.usecase.ExerciseUseCase
import loader.ExerciseLoader
import javax.inject.Provider

// The modules of the screens whose injectors are built as SubcomponentBuilders, and the providers that bind
// what they provide to the screen: its view model (kept in the screen's store) and its dependencies.

class FamilyProductInfoModule
/**
 * These classes have no members and appear here only as the module parameter types of the
 * providers below.
 */
class FillTheGapModule
class FlashCardBottomSheetModule
class OddOneOutModule
class StoreErrorModule
class StoryIntroModule
class StreakCalendarModule
class StreakInfoModule

/**
 * Binds the given ExerciseLoader to the fragment provider through FragmentBound. The module
 * argument is not used.
 */
class FillTheGapLoaderProvider(module: FillTheGapModule, fragment: Provider<*>, loader: ExerciseLoader) :
    FragmentBound<ExerciseLoader>(fragment, loader)
class FillTheGapUseCaseProvider(module: FillTheGapModule, fragment: Provider<*>, useCase: ExerciseUseCase) :
    FragmentBound<ExerciseUseCase>(fragment, useCase)

object FamilyProductInfoModule_ProvidePresenterFactory {
    @JvmStatic fun <T> providePresenter(module: FamilyProductInfoModule, fragment: Fragment, factory: Any): T = viewModelOf(fragment, factory)
}
object FillTheGapModule_ProvidePresenterFactory {
    @JvmStatic fun <T> providePresenter(module: FillTheGapModule, fragment: Fragment, factory: Any): T = viewModelOf(fragment, factory)
}
object FillTheGapModule_ProvideDependenciesFactory {
    /**
     * Returns dependencies exactly as given; neither fragment nor module is read.
     */
    @JvmStatic fun provideDependencies(module: FillTheGapModule, fragment: Fragment, dependencies: ExerciseDependencies) = dependencies
}
object MicrophonePermissionModule_ProvidePresenterFactory {
    /**
     * Unlike the other presenter providers, this one takes no module argument.
     */
    @JvmStatic fun <T> providePresenter(fragment: Fragment, factory: Any): T = viewModelOf(fragment, factory)
}
object OddOneOutModule_ProvidePresenterFactory {
    @JvmStatic fun <T> providePresenter(module: OddOneOutModule, fragment: Fragment, factory: Any): T = viewModelOf(fragment, factory)
}
object OddOneOutModule_ProvideDependenciesFactory {
    @JvmStatic fun provideDependencies(module: OddOneOutModule, fragment: Fragment, dependencies: ExerciseDependencies) = dependencies
}
object StoreErrorModule_ProvidePresenterFactory {
    @JvmStatic fun <T> providePresenter(module: StoreErrorModule, fragment: Fragment, factory: Any): T = viewModelOf(fragment, factory)
}
object StoryIntroModule_ProvidePresenterFactory {
    @JvmStatic fun <T> providePresenter(module: StoryIntroModule, fragment: Fragment, factory: Any): T = viewModelOf(fragment, factory)
}
object StoryIntroModule_ProvideDependenciesFactory {
    /**
     * This goes through viewModelOf with a factory, as the presenter providers do, rather than
     * passing ExerciseDependencies back.
     */
    @JvmStatic fun <T> provideDependencies(module: StoryIntroModule, fragment: Fragment, factory: Any): T = viewModelOf(fragment, factory)
}
object StreakCalendarModule_ProvidePresenterFactory {
    @JvmStatic fun <T> providePresenter(module: StreakCalendarModule, fragment: Fragment, factory: Any): T = viewModelOf(fragment, factory)
}
