/*
 * Adds the terms fragment to a bare activity with no container, fires one click handler and then
 * the fragment's continuation, and expects continued to stay false. After a second click handler
 * and the same continuation, continued must be true. Continuing therefore depends on that second
 * click having happened first.
 */
package com.xeropan.student.feature.onboarding.terms_and_conditions

import androidx.appcompat.app.AppCompatActivity
import app.chatbot.ChatbotClickDispatcher
import app.chatbot.ChatbotFragmentClickListener
import app.storage.ProviderThunk
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TermsAndConditionsFragmentTest {
    @Test
    fun continueGoesOnOnlyOnceTheTermsAreAccepted() {
        val fragment = TermsAndConditionsFragment()
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().supportFragmentManager
            .beginTransaction().add(fragment, null).commitNow()
        ChatbotFragmentClickListener(fragment, 2).onClick(null)
        ProviderThunk(fragment, 8).invoke()
        assertFalse(fragment.viewModel.continued.value)
        ChatbotClickDispatcher(fragment, 2).onClick(null)
        ProviderThunk(fragment, 8).invoke()
        assertTrue(fragment.viewModel.continued.value)
    }
}
