/*
 * Binds each exercise screen's dependencies to that screen. The factory classes return the fixed
 * value they were built with, through FragmentBound. The injector and provider objects either pass
 * ExerciseDependencies through unchanged or fetch a view model with viewModelOf. viewModelOf keeps
 * that view model in the fragment's or activity's store, keyed by the class name of the factory it
 * was given, so a later call with a factory of the same class on the same owner returns the stored
 * instance.
 */
package app.di.module

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import app.exercise.ExerciseDependencies
import app.image.ImageLoader
import app.rendato.LevelChooserPresenter
import app.usecase.ExerciseUseCase
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import javax.inject.Provider

// The screen modules. Each screen's subcomponent makes its own module; the providers below bind what the module
// provides to that screen: its view model (kept in the screen's store), its exercise dependencies, its image loader.

class ExpressionItemModule
class ExpressionListModule
class MatchThePairsModule
class MemoryImageModule
class ImageLoaderModule
class ShopModule
class SingleChoiceModule
class ChatbotModule
class FlashCardModule
class ImageDescriptorModule
class WhatIsOnThePictureModule
class WordPuzzleModule

/**
 * Every get returns the value handed to the constructor. The fragment provider is kept in
 * FragmentBound, but get never calls it, so no screen is looked up.
 */
class ExpressionItemImageLoaderFactory(module: ExpressionItemModule, fragment: Provider<*>, imageLoader: ImageLoader) :
    FragmentBound<ImageLoader>(fragment, imageLoader)
class ExpressionItemUseCaseFactory(module: ExpressionItemModule, fragment: Provider<*>, useCase: ExerciseUseCase) :
    FragmentBound<ExerciseUseCase>(fragment, useCase)
class SingleChoiceUseCaseFactory(module: SingleChoiceModule, fragment: Provider<*>, useCase: ExerciseUseCase) :
    FragmentBound<ExerciseUseCase>(fragment, useCase)
class FlashCardInteractorFactory(module: FlashCardModule, fragment: Provider<*>, useCase: ExerciseUseCase) :
    FragmentBound<ExerciseUseCase>(fragment, useCase)
class FlashCardPresenterFactory(module: FlashCardModule, fragment: Provider<*>, imageLoader: ImageLoader) :
    FragmentBound<ImageLoader>(fragment, imageLoader)
class MemoryInteractorFactory(module: MemoryImageModule, fragment: Provider<*>, useCase: ExerciseUseCase) :
    FragmentBound<ExerciseUseCase>(fragment, useCase)
class WhatIsOnThePictureInteractorFactory(module: WhatIsOnThePictureModule, fragment: Provider<*>, useCase: ExerciseUseCase) :
    FragmentBound<ExerciseUseCase>(fragment, useCase)
class WhatIsOnThePicturePresenterFactory(module: WhatIsOnThePictureModule, fragment: Provider<*>, imageLoader: ImageLoader) :
    FragmentBound<ImageLoader>(fragment, imageLoader)

/** The chatbot's user-input view model, kept in the chatbot screen's store. */
class ChatbotInteractorFactory(module: ChatbotModule, private val fragment: Provider<*>, private val interactor: Provider<*>) :
    dagger.internal.Factory<Any> {
    // fragment.get() must yield a ViewModelStoreOwner, or the cast throws ClassCastException. If
    // interactor is not also a ViewModelProvider.Factory, viewModelOf wraps it and calls
    // interactor.get() only when the store has no entry under its class name. Later calls return
    // the stored view model.
    override fun get(): Any = viewModelOf(fragment.get() as ViewModelStoreOwner, interactor)
}

/**
 * T is an unchecked cast, so a wrong type is not caught here. It fails with ClassCastException
 * where the caller uses the result, and the same holds for every injectMembers and provide below
 * that returns T.
 */
object ExpressionItemModule_ProvidePresenterFragmentFactory {
    @JvmStatic fun <T> injectMembers(module: ExpressionItemModule, fragment: Fragment, factory: Any): T = viewModelOf(fragment, factory)
}
/**
 * The view model is kept in the activity's store rather than a fragment's, so it lasts as long as
 * that activity's store does.
 */
object ExpressionListActivityMembersInjector {
    @JvmStatic fun <T> injectMembers(activity: ViewModelStoreOwner, factory: Any): T = viewModelOf(activity, factory)
}
object ExpressionListFragmentMembersInjector {
    @JvmStatic fun <T> injectMembers(module: ExpressionListModule, fragment: Fragment, factory: Any): T = viewModelOf(fragment, factory)
}
object MatchThePairsFragmentPresenterInjector {
    @JvmStatic fun <T> injectMembers(module: MatchThePairsModule, fragment: Fragment, factory: Any): T = viewModelOf(fragment, factory)
}
/**
 * Returns dependencies unchanged. Neither the module nor the fragment affects the result, and
 * nothing is stored per screen.
 */
object MatchThePairsFragmentExerciseInjector {
    @JvmStatic fun injectMembers(module: MatchThePairsModule, fragment: Fragment, dependencies: ExerciseDependencies) = dependencies
}
/**
 * No viewModelOf lookup happens here. The presenter passes straight through, so the fragment gets
 * the instance its subcomponent built in its constructor.
 */
object LevelChooserFragmentMembersInjector {
    /** The level chooser makes its view model from this factory itself, when it is created. */
    @JvmStatic fun injectMembers(fragment: Fragment, factory: LevelChooserPresenter) = factory
}
object ShopActivityMembersInjector {
    @JvmStatic fun <T> injectMembers(activity: ViewModelStoreOwner, factory: Any): T = viewModelOf(activity, factory)
}
object ShopFragmentMembersInjector {
    @JvmStatic fun <T> injectMembers(module: ShopModule, fragment: Fragment, factory: Any): T = viewModelOf(fragment, factory)
}
object SingleChoiceFragmentPresenterInjector {
    @JvmStatic fun <T> injectMembers(module: SingleChoiceModule, fragment: Fragment, factory: Any): T = viewModelOf(fragment, factory)
}
object SingleChoiceFragmentExerciseInjector {
    @JvmStatic fun injectMembers(module: SingleChoiceModule, fragment: Fragment, dependencies: ExerciseDependencies) = dependencies
}
object ChatbotInteractorProvider {
    fun <T> provide(module: ChatbotModule, fragment: Fragment, factory: Any): T = viewModelOf(fragment, factory)
}
object ChatbotViewModelFactoryProvider {
    fun provide(module: ChatbotModule, fragment: Fragment, dependencies: ExerciseDependencies) = dependencies
}
/**
 * Glide.with needs the fragment's context, so the fragment must be attached when this runs. The
 * returned manager follows the fragment's lifecycle.
 */
object ImageLoaderProvider {
    /** Glide's loader bound to the screen's lifecycle. */
    fun provide(module: ImageLoaderModule, fragment: Fragment): RequestManager = Glide.with(fragment)
}
object FlashCardInteractorProvider {
    fun <T> provide(module: FlashCardModule, fragment: Fragment, factory: Any): T = viewModelOf(fragment, factory)
}
/**
 * Returns a view model from viewModelOf, just like the interactor provider above. If both are
 * called with factories of the same class on one fragment, they get the same view model.
 */
object FlashCardViewModelFactoryProvider {
    fun <T> provide(module: FlashCardModule, fragment: Fragment, factory: Any): T = viewModelOf(fragment, factory)
}
object ImageDescriptorInteractorProvider {
    fun provide(module: ImageDescriptorModule, fragment: Fragment, dependencies: ExerciseDependencies) = dependencies
}
object MemoryInteractorProvider {
    fun <T> provide(module: MemoryImageModule, fragment: Fragment, factory: Any): T = viewModelOf(fragment, factory)
}
object MemoryViewModelFactoryProvider {
    fun provide(module: MemoryImageModule, fragment: Fragment, dependencies: ExerciseDependencies) = dependencies
}
object WhatIsOnThePictureViewModelProvider {
    fun provide(module: WhatIsOnThePictureModule, fragment: Fragment, dependencies: ExerciseDependencies) = dependencies
}
object WhatIsOnThePictureFragmentProvider {
    fun <T> provide(module: WhatIsOnThePictureModule, fragment: Fragment, factory: Any): T = viewModelOf(fragment, factory)
}
object WordPuzzleInteractorProvider {
    fun <T> provide(module: WordPuzzleModule, fragment: Fragment, factory: Any): T = viewModelOf(fragment, factory)
}
object WordPuzzleViewModelFactoryProvider {
    fun provide(module: WordPuzzleModule, fragment: Fragment, dependencies: ExerciseDependencies) = dependencies
}
