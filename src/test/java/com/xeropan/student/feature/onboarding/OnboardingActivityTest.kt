package com.xeropan.student.feature.onboarding

import android.content.Intent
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

@RunWith(RobolectricTestRunner::class)
class OnboardingActivityTest {
    private fun open(intent: Intent) = Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup().get()

    @Test
    fun argsComeFromTheIntentExtras() {
        val intent = Intent(RuntimeEnvironment.getApplication(), OnboardingActivity::class.java)
        assertNull(ChatbotLazyActionRunner(open(intent), 10).invoke())
        assertEquals(OnboardingArgs("dkt"), ChatbotLazyActionRunner(open(intent.putExtra("deeplink", "dkt")), 10).invoke())
    }

    @Test
    fun redirectLinkOpensItsUrlAndUnsupportedLinkIsCounted() {
        val activity = open(Intent(RuntimeEnvironment.getApplication(), OnboardingActivity::class.java))
        assertEquals(true, ActionDispatcher(activity, 7).invoke(DeeplinkAction.DktRedirect("https://example.com/dkt")))
        ShadowLooper.idleMainLooper()
        assertEquals("https://example.com/dkt", shadowOf(activity).nextStartedActivity.dataString)
        assertEquals(false, ActionDispatcher(activity, 7).invoke(DeeplinkAction.LevelLink(2)))
        assertEquals(1, activity.viewModel.unsupportedLinks.value)
    }
}
