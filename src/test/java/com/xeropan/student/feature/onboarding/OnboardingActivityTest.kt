/*
 * Robolectric tests for the onboarding activity, sharing three helpers: open builds an activity
 * through its whole lifecycle, idle advances the main looper by 100 ms, and dialog waits for a
 * newly shown alert. The long test follows a launcher link carrying the DKT extra through the
 * splash screen, the parent info dialog, the intro, study plan and terms screens, two sign-in
 * refusals, the institutional screen and an unpaid purchase, and ends on the main screen. The
 * other tests check how intent extras become arguments, how redirect and unsupported links are
 * handled, and how a refused institution code is retried.
 */
package com.xeropan.student.feature.onboarding

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.Toolbar
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.xeropan.student.R
import com.xeropan.student.feature.main.MainActivity
import com.xeropan.student.feature.onboarding.welcome.WelcomeFragment
import com.xeropan.student.feature.splash.SplashActivity
import feature.dashboard.Learner
import feature.dashboard.Learner.idleUntil
import java.time.Duration
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowAlertDialog
import app.chatbot.ChatbotLazyActionRunner
import app.dispatch3.ActionDispatcher
import com.xeropan.student.feature.deeplink.model.DeeplinkAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import signin.InstitutionSignIn
import userapi.UserApi

@RunWith(RobolectricTestRunner::class)
class OnboardingActivityTest {
    private fun open(intent: Intent) = Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup().get()

    /**
     * Clicks post their UI updates, so callers idle for 100 ms after each click before they assert
     * on the screen.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Remembers the newest alert before running shown, then waits until the newest alert is a
     * different object and is showing, so a dialog left over from an earlier step is never
     * returned. Because of this, each of the two refusals below gets its own dialog. The wait
     * gives up after Learner's 20 second limit with the message "no dialog".
     */
    private fun dialog(shown: () -> Unit): AlertDialog {
        val before = ShadowAlertDialog.getLatestAlertDialog()
        shown()
        idleUntil("dialog") { ShadowAlertDialog.getLatestAlertDialog().let { it !== before && it.isShowing } }
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    @Test
    fun linkFromTheLauncherGoesThroughTheScreensToTheMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtra("deeplink", OnboardingActivity.DKT_LINK)
        // Onboarding is opened with the intent that the splash activity started, so the deeplink
        // extra arrives only if the splash screen passes it on.
        val activity = open(shadowOf(Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()).nextStartedActivity)
        val events = mutableListOf<OnboardingNavigation>()
        // Collection starts before the info dialog is closed, so the InfoClosed event is recorded.
        // The collector runs in the activity's lifecycle scope and ends with it.
        activity.lifecycleScope.launch { activity.viewModel.navigationEvents.collect { events += it } }
        fun view(id: Int) = activity.findViewById<View>(id)!!
        fun click(id: Int) = view(id).performClick().also { idle() }
        fun text() = (view(R.id.onboarding_text) as TextView).text.toString()

        // Waits for the parent info dialog that the DKT link brings up, and only then looks up the
        // welcome fragment.
        idleUntil("DKT parent info") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val welcome = activity.supportFragmentManager.findFragmentById(R.id.onboarding_container) as WelcomeFragment
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(welcome.viewModel.dktParentInfoSeen.value)
        // Closing the dialog marks the info as seen in the welcome fragment and also emits exactly
        // one navigation event.
        assertEquals(listOf(OnboardingNavigation.InfoClosed), events)

        click(R.id.onboarding_next)
        assertEquals(activity.getString(R.string.onboarding_story_intro), text())
        click(R.id.onboarding_next)
        assertEquals(activity.getString(R.string.onboarding_study_plan), text())
        click(R.id.onboarding_next)
        assertEquals(activity.getString(R.string.onboarding_terms), text())
        // The terms screen has no next button, and its action stays disabled until the accept
        // control has been clicked.
        assertEquals(View.GONE, view(R.id.onboarding_next).visibility)
        assertFalse(view(R.id.onboarding_action).isEnabled)
        click(R.id.onboarding_accept)
        click(R.id.onboarding_action)

        // Google refuses, and says so each time it is tried.
        val google = { (view(R.id.onboarding_container) as ViewGroup).getChildAt(0).let { it as RecyclerView }.findViewHolderForAdapterPosition(0)!!.itemView }
        // The sign-in list is read through a lambda because it exists only once the step reaches
        // SIGN_IN. Its first row is the Google button.
        idleUntil("sign-in") { activity.viewModel.step.value == OnboardingStep.SIGN_IN }
        // Each refusal opens a fresh dialog that its negative button closes, so the two clicks
        // must produce two distinct dialogs.
        repeat(2) { dialog { google().performClick() }.getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); idle() }
        click(R.id.onboarding_next)
        assertEquals(activity.getString(R.string.onboarding_institutional_login), text())
        click(R.id.onboarding_next)
        // The action on the screen after institutional login ends in a purchase-not-completed
        // dialog instead of moving on.
        val unpaid = dialog { click(R.id.onboarding_action) }
        assertEquals("Purchase not completed", shadowOf(unpaid).message.toString())
        unpaid.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        assertEquals(View.GONE, view(R.id.onboarding_next).visibility)
        (view(R.id.sales_toolbar) as Toolbar).menu.performIdentifierAction(0, 0)
        idle()
        // Choosing the toolbar item with id 0 starts the main activity and finishes onboarding.
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun argsComeFromTheIntentExtras() {
        val intent = Intent(RuntimeEnvironment.getApplication(), OnboardingActivity::class.java)
        // With no deeplink extra the runner yields null. With the extra "dkt" it yields
        // OnboardingArgs wrapping that value.
        assertNull(ChatbotLazyActionRunner(open(intent), 10).invoke())
        assertEquals(OnboardingArgs("dkt"), ChatbotLazyActionRunner(open(intent.putExtra("deeplink", "dkt")), 10).invoke())
    }

    @Test
    fun redirectLinkOpensItsUrlAndUnsupportedLinkIsCounted() {
        val link = "https://example.org/classes/join?code=42"
        val activity = open(Intent(RuntimeEnvironment.getApplication(), OnboardingActivity::class.java).putExtra("deeplink", link))
        // Running the pending main-looper work lets the redirect start its activity.
        ShadowLooper.idleMainLooper()
        assertEquals(link, shadowOf(activity).nextStartedActivity.dataString)
        // The level link is not handled here: dispatching it returns false and brings the
        // unsupported-link count to one.
        assertEquals(false, ActionDispatcher(activity, 7).invoke(DeeplinkAction.LevelLink(2)))
        assertEquals(1, activity.viewModel.unsupportedLinks.value)
    }

    @Test
    fun institutionCodeIsRefusedWithRetryAndTheLoginPageItOpensRefreshesTheUser() {
        val activity = open(Intent(RuntimeEnvironment.getApplication(), OnboardingActivity::class.java))
        // Setting the step directly skips the earlier screens.
        activity.viewModel.step.value = OnboardingStep.INSTITUTIONAL_SIGN_IN
        idle()
        activity.findViewById<EditText>(R.id.onboarding_input)!!.setText("SCHOOL-4711")
        val refused = dialog { activity.findViewById<View>(R.id.onboarding_action)!!.performClick() }
        assertEquals("Institution code refused", shadowOf(refused).message.toString())
        // The accepted code is set only after the first refusal, so the retry through the positive
        // button succeeds. The finally block restores null so that other tests still see codes
        // refused.
        InstitutionSignIn.codeAcceptedByTest = "SCHOOL-4711"
        try {
            refused.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            idleUntil("login page") { shadowOf(activity).peekNextStartedActivityForResult() != null }
            val page = shadowOf(activity).nextStartedActivityForResult.intent
            assertEquals("https://login.example.org/institution?code=SCHOOL-4711", page.dataString)
            idleUntil("onboarding's user") { activity.viewModel.user.value != null }
            // The level is changed through the user API while the login page is open. Only a
            // refetch after the result arrives can therefore bring level 5 into the stored user.
            UserApi().updateUser(activity.viewModel.user.value!!.id, currentLevel = 5)
            shadowOf(activity).receiveResult(page, Activity.RESULT_OK, null)
            idleUntil("refreshed user") { runBlocking { Learner.users.getUser().currentLevel } == 5 }
        } finally {
            InstitutionSignIn.codeAcceptedByTest = null
        }
    }
}
