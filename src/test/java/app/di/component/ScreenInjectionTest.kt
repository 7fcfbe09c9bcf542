/*
 * Robolectric tests of dependency injection into screens. The first test opens the chatbot tab
 * through the main activity's bottom navigation. It checks that ChatbotFragment received the
 * component's shared instances and a view model that stays the same after a second injection. The
 * second test injects or attaches several screens directly and checks their injected fields.
 */
package app.di.component

import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.xeropan.student.R
import com.xeropan.student.architecture.XeropanApplication
import com.xeropan.student.feature.billing.family_product_info.FamilyProductInfoFragment
import com.xeropan.student.feature.billing.store_error.StoreErrorFragment
import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotFragment
import com.xeropan.student.feature.dashboard.learning.exercise.match_the_pairs.MatchThePairsFragment
import com.xeropan.student.feature.dashboard.learning.exercise.odd_one_out.OddOneOutFragment
import com.xeropan.student.feature.dashboard.learning.exercise.single_choice.SingleChoiceFragment
import com.xeropan.student.feature.dashboard.practice.expression_list.parent.ExpressionListActivity
import com.xeropan.student.feature.dashboard.settings.settings_list.SettingsFragment
import com.xeropan.student.feature.main.MainActivity
import feature.dashboard.Learner.idleUntil
import com.xeropan.student.feature.dashboard.learning.lesson_item_container.LessonItemContainerFragment
import lessondata.LessonItem
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ScreenInjectionTest {
    private val component = (RuntimeEnvironment.getApplication() as XeropanApplication).appComponent
    /**
     * A fresh test instance is created for each test, so every test starts with a newly set-up
     * MainActivity.
     */
    private val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    /**
     * The fragment currently in the main container, or null until the first screen is added.
     */
    private val shown get() = main.supportFragmentManager.findFragmentById(R.id.main_container)

    /**
     * commitNow adds the fragment synchronously, so its fields can be checked as soon as attach
     * returns.
     */
    private fun <F : Fragment> attach(screen: F) = screen.also { main.supportFragmentManager.beginTransaction().add(it, null).commitNow() }

    @Test
    fun chatbotScreenOpenedInMainReceivesItsFieldsAndViewModel() {
        // Waits for the first screen before switching tabs.
        idleUntil { shown != null }
        // Selecting the tab through the view is what navigates to the chatbot screen.
        main.findViewById<BottomNavigationView>(R.id.main_navigation)!!.selectedItemId = R.id.main_tab_chatbot
        idleUntil { (shown as? ChatbotFragment)?.isResumed == true }
        val screen = shown as ChatbotFragment
        // assertSame checks identity, so the screen must hold the component's own instances.
        assertSame(component.dispatchingAndroidInjector(), screen.childFragmentInjector)
        assertSame(component.chatApiProvider.get(), screen.chatApi)
        assertSame(component.userRepositoryProvider.get(), screen.userRepository)
        assertSame(component.loggerProvider.get(), screen.logger)
        assertNotNull(screen.imageLoader)
        assertNotNull(screen.exerciseViewModel)
        val viewModel = screen.interactor
        // interactor and getViewModel must return the same object.
        assertSame(viewModel, screen.getViewModel())
        // The view model lives in the screen's store: injecting the screen again hands the same one back.
        component.dispatchingAndroidInjector().inject(screen)
        assertSame(viewModel, screen.interactor)
    }

    @Test
    fun switchTablesMapEachScreenToItsOwnInjectorAndUnknownIdsToTheDefault() {
        val injector = component.dispatchingAndroidInjector()
        // ProviderSwitch id 7 and ComponentSwitchProvider1 id 6 fall to their default factories.
        val settings = SettingsFragment().also(injector::inject)
        assertSame(component.viewModelFactoryProvider.get(), settings.viewModelFactory)
        // The activity is only built, not set up, so its fields come from this explicit inject
        // call.
        val list = Robolectric.buildActivity(ExpressionListActivity::class.java).get().also(injector::inject)
        assertNotNull(list.presenter)
        assertSame(component.dispatchingAndroidInjector(), list.fragmentInjector)

        // exerciseFor picks the fragment from the item's type, and SINGLE_CHOICE must yield a
        // SingleChoiceFragment or the cast fails.
        attach(LessonItemContainerFragment.exerciseFor(LessonItem(1, "SINGLE_CHOICE")) as SingleChoiceFragment).run { assertNotNull(presenter); assertNotNull(progressExerciseDataHandler) }
        // navigator is compared with the component's navigator field rather than a provider's
        // result.
        attach(OddOneOutFragment()).run { assertSame(component.navigator, navigator); assertNotNull(presenter); assertNotNull(dependencies) }
        attach(MatchThePairsFragment()).run { assertNotNull(presenter); assertNotNull(progressExerciseDataHandler) }
        attach(StoreErrorFragment()).run { assertSame(component.eventBusProvider.get(), eventBus); assertNotNull(presenter) }
        attach(FamilyProductInfoFragment()).run { assertSame(component.navigator, navigator); assertNotNull(presenter) }
    }
}
