/*
 * Creates the injectors that the component's dispatcher hands to screens. A builder's create takes
 * one screen instance and returns a subcomponent built around it and its own modules. Screens
 * without their own subcomponent use BaseScreenInjector, which on each inject reads the
 * component's dispatcher and view-model factory and writes them into the screen's base-class
 * fields. Several subcomponents here wrap a BaseScreenInjector and delegate to it, while
 * SplashActivity receives only the component's navigator.
 */
package app.di.component

import app.di.module.ChatbotModule
import app.di.module.FlashCardModule
import app.di.module.ImageDescriptorModule
import app.di.module.ImageLoaderModule
import app.di.module.WhatIsOnThePictureModule
import app.di.module.WordPuzzleModule
import com.xeropan.student.architecture.base.BaseActivity
import com.xeropan.student.architecture.base.BaseBottomSheetDialogFragment
import com.xeropan.student.architecture.base.BaseFragment
import com.xeropan.student.feature.billing.parent.ShopActivity
import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotFragment
import com.xeropan.student.feature.dashboard.learning.exercise.image_descriptor.ImageDescriptorFragment
import com.xeropan.student.feature.dashboard.learning.exercise.what_is_on_the_picture.WhatIsOnThePictureFragment
import com.xeropan.student.feature.dashboard.learning.exercise.word_puzzle.WordPuzzleFragment
import com.xeropan.student.feature.dashboard.learning.flash_card.FlashCardFragment
import com.xeropan.student.feature.dashboard.learning.flash_card.bottomsheet.FlashCardBottomSheetFragment
import com.xeropan.student.feature.dashboard.learning.lesson.streak.info.StreakInfoFragment
import com.xeropan.student.feature.onboarding.OnboardingActivity
import com.xeropan.student.feature.splash.SplashActivity
import dagger.android.AndroidInjector
import modules.FlashCardBottomSheetModule
import modules.StreakInfoModule

// The injector factories of the subcomponents that no factory created yet, and the two activities of the app's
// start. Every create call makes a new subcomponent with new modules for that one screen.

class ChatbotFragmentSubcomponentBuilder(private val appComponentImpl: AppComponentImpl) : AndroidInjector.Factory<ChatbotFragment> {
    /**
     * Each module is new per call, so its state lives only as long as that fragment's
     * subcomponent.
     */
    override fun create(instance: ChatbotFragment): AndroidInjector<ChatbotFragment> =
        ChatbotFragmentSubcomponentImpl(appComponentImpl, ChatbotModule(), ImageLoaderModule(), instance)
}

class FlashCardFragmentSubcomponentBuilder(private val appComponentImpl: AppComponentImpl) : AndroidInjector.Factory<FlashCardFragment> {
    override fun create(instance: FlashCardFragment): AndroidInjector<FlashCardFragment> =
        FlashCardFragmentSubcomponentImpl(appComponentImpl, FlashCardModule(), ImageLoaderModule(), instance)
}

class ImageDescriptorFragmentSubcomponentBuilder(private val appComponentImpl: AppComponentImpl) :
    AndroidInjector.Factory<ImageDescriptorFragment> {
    override fun create(instance: ImageDescriptorFragment): AndroidInjector<ImageDescriptorFragment> =
        ImageDescriptorFragmentSubcomponentImpl(appComponentImpl, ImageDescriptorModule(), ImageLoaderModule(), instance)
}

class WhatIsOnThePictureFragmentSubcomponentBuilder(private val appComponentImpl: AppComponentImpl) :
    AndroidInjector.Factory<WhatIsOnThePictureFragment> {
    override fun create(instance: WhatIsOnThePictureFragment): AndroidInjector<WhatIsOnThePictureFragment> =
        WhatIsOnThePictureFragmentSubcomponentImpl(appComponentImpl, WhatIsOnThePictureModule(), ImageLoaderModule(), instance)
}

class WordPuzzleFragmentSubcomponentBuilder(private val appComponentImpl: AppComponentImpl) : AndroidInjector.Factory<WordPuzzleFragment> {
    override fun create(instance: WordPuzzleFragment): AndroidInjector<WordPuzzleFragment> =
        WordPuzzleFragmentSubcomponentImpl(appComponentImpl, WordPuzzleModule(), ImageLoaderModule(), instance)
}

class ShopActivityInjectorFactory(private val appComponentImpl: AppComponentImpl) : AndroidInjector.Factory<ShopActivity> {
    /**
     * The Suppress covers the cast of ShopActivitySubcomponentImpl to
     * AndroidInjector<ShopActivity>, which the compiler cannot check.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(instance: ShopActivity): AndroidInjector<ShopActivity> =
        ShopActivitySubcomponentImpl(appComponentImpl, instance) as AndroidInjector<ShopActivity>
}

class SplashActivitySubcomponentFactory(private val appComponentImpl: AppComponentImpl) : AndroidInjector.Factory<SplashActivity> {
    /**
     * Ignores the create argument. The returned injector sets only the navigator of whatever
     * activity it injects, taken through the component's getNavigator().
     */
    override fun create(instance: SplashActivity) = AndroidInjector<SplashActivity> { it.navigator = appComponentImpl.navigator }
}

/**
 * Inherits create unchanged, so MainActivity is injected with the base fields only.
 */
class MainActivitySubcomponentFactory(appComponentImpl: AppComponentImpl) : BaseScreenInjectorFactory(appComponentImpl)

/** Fills the fields of a screen's base class: its injectors and the view-model factory. */
class BaseScreenInjector(private val appComponentImpl: AppComponentImpl) : AndroidInjector<Any> {
    /**
     * The dispatcher and factory are read at inject time, after the component's constructor has
     * set them.
     */
    override fun inject(instance: Any) {
        val injector = appComponentImpl.dispatchingAndroidInjector()
        val viewModelFactory = appComponentImpl.viewModelFactoryProvider.get()
        // An instance of none of these three types falls through untouched, with no error. For a
        // BaseFragment, the first branch wins.
        when (instance) {
            is BaseFragment -> {
                // Fragments and bottom sheets get the same dispatcher in both injector fields.
                instance.androidInjector = injector
                instance.fragmentInjector = injector
                instance.viewModelFactory = viewModelFactory
            }
            is BaseBottomSheetDialogFragment -> {
                instance.androidInjector = injector
                instance.fragmentInjector = injector
                instance.viewModelFactory = viewModelFactory
            }
            is BaseActivity -> {
                // Activities get no androidInjector here, only the fragment injector and the
                // view-model factory.
                instance.fragmentInjector = injector
                instance.viewModelFactory = viewModelFactory
            }
        }
    }
}

/** The injector of a screen that has no subcomponent of its own: its base fields only. */
open class BaseScreenInjectorFactory(private val appComponentImpl: AppComponentImpl) : AndroidInjector.Factory<Any> {
    /**
     * The instance is not used. Each call returns a new injector bound to the component.
     */
    override fun create(instance: Any): AndroidInjector<Any> = BaseScreenInjector(appComponentImpl)
}

class FlashCardBottomSheetSubcomponentImpl(
    appComponentImpl: AppComponentImpl,
    private val flashCardBottomSheetModule: FlashCardBottomSheetModule,
    private val instance2: FlashCardBottomSheetFragment
) : AndroidInjector<FlashCardBottomSheetFragment> {
    /**
     * Built once per subcomponent. Injection goes only through it, so this screen receives only
     * its base fields.
     */
    private val baseScreenInjector = BaseScreenInjector(appComponentImpl)
    override fun inject(instance: FlashCardBottomSheetFragment) = baseScreenInjector.inject(instance)
}

class StreakInfoFragmentSubcomponentImpl(
    appComponentImpl: AppComponentImpl,
    private val streakInfoModule: StreakInfoModule,
    private val instance2: StreakInfoFragment
) : AndroidInjector<StreakInfoFragment> {
    /**
     * As with the bottom sheet, injection here sets only the base fields.
     */
    private val baseScreenInjector = BaseScreenInjector(appComponentImpl)
    override fun inject(instance: StreakInfoFragment) = baseScreenInjector.inject(instance)
}

class OnboardingActivitySubcomponentImpl(appComponentImpl: AppComponentImpl, private val instance2: OnboardingActivity) :
    AndroidInjector<OnboardingActivity> {
    /**
     * The activity takes the BaseActivity branch, so it receives only the fragment injector and
     * the view-model factory.
     */
    private val baseScreenInjector = BaseScreenInjector(appComponentImpl)
    override fun inject(instance: OnboardingActivity) = baseScreenInjector.inject(instance)
}
