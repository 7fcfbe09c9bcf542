/*
 * Clicks the first row of the third-party login list twice. The first click comes while sign-in
 * grants no account, and the test expects a SecurityException reported under onLoginButtonClicked
 * and no account set. The second click comes with an account granted, and the test expects that
 * account on the view model and no work left running.
 */
package com.xeropan.student.feature.onboarding.third_party_login

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.xeropan.student.network.error.ErrorInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import signin.GoogleSignIn

/** Google login goes through the sign-in stand-in, which refuses unless the test grants an account. */
@RunWith(RobolectricTestRunner::class)
class ThirdPartyLoginFragmentTest {
    @After
    fun revoke() {
        // The granted account is reset after every test so that it never carries into the next
        // one.
        GoogleSignIn.grantedAccount = null
    }

    @Test
    fun googleRowLogsInOnlyWhenSignInGrantsAnAccount() {
        val fragment = ThirdPartyLoginFragment()
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().supportFragmentManager
            .beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        val model = fragment.viewModel()
        val googleButton = (fragment.requireView() as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        var error: ErrorInfo? = null
        // The collector starts before the click so that the first error event is caught.
        fragment.lifecycleScope.launch { error = model.errorEvents.first() }
        googleButton.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("onLoginButtonClicked", error!!.label)
        assertTrue(error!!.error is SecurityException)
        assertNull(model.account.value)
        error!!.chatbotLazyAction()

        GoogleSignIn.grantedAccount = "learner@example.com"
        googleButton.performClick()
        val work = model.viewModelScope.coroutineContext[Job]!!
        // Login work runs as child jobs of the view model scope. While any remain, the loop idles
        // the looper and sleeps 10 ms, for at most 1001 rounds.
        for (i in 0..1000) if (work.children.any()) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        assertEquals("learner@example.com", model.account.value)
        assertTrue(work.children.none())
    }
}
