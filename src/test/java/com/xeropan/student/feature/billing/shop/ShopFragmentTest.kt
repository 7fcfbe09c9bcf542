package com.xeropan.student.feature.billing.shop

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.base.errors.ErrorProcessor
import app.dispatch3.ActionDispatcher
import app.storage.ProviderThunk
import billing.BillingStandIn
import com.xeropan.student.feature.billing.info.InfoType
import com.xeropan.student.feature.billing.parent.ShopActivity
import com.xeropan.student.feature.onboarding.onboarding_sales.OnboardingSalesFragment
import com.xeropan.student.network.error.ErrorInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Purchases go through the billing stand-in, which answers unpaid unless the test pays. */
@RunWith(RobolectricTestRunner::class)
class ShopFragmentTest {
    @After
    fun unpay() = BillingStandIn::class.java.getDeclaredField("paidByTest").run { isAccessible = true; setBoolean(BillingStandIn, false) }

    private fun failure(scope: CoroutineScope, model: ErrorProcessor, start: () -> Unit): ErrorInfo {
        var error: ErrorInfo? = null
        scope.launch { error = model.errorEvents.first() }
        start()
        ShadowLooper.idleMainLooper()
        return error!!.also { it.chatbotLazyAction() }
    }

    @Test
    fun unpaidRestoreFailsPaidRestoreReloadsAndBackLeaves() {
        val activity = Robolectric.buildActivity(ShopActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(android.R.id.content) as ShopFragment
        val model = fragment.viewModel
        assertEquals("restorePurchase", failure(fragment.lifecycleScope, model) { model.restorePurchase() }.label)
        assertFalse(model.purchased.value)
        BillingStandIn.payForTest()
        ActionDispatcher(fragment, 9).invoke(InfoType.WelcomeDktParent)
        assertFalse(model.purchased.value)
        ActionDispatcher(fragment, 9).invoke(InfoType.RestorePurchaseSuccess)
        assertTrue(model.purchased.value)
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun onboardingPurchaseFailsUnpaidAndGoesThroughPaid() {
        val fragment = OnboardingSalesFragment()
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().supportFragmentManager
            .beginTransaction().add(fragment, null).commitNow()
        val model = fragment.viewModel
        assertEquals("startPurchase", failure(fragment.lifecycleScope, model) { ProviderThunk(fragment, 7).invoke() }.label)
        assertFalse(model.purchased.value)
        BillingStandIn.payForTest()
        ProviderThunk(fragment, 7).invoke()
        ShadowLooper.idleMainLooper()
        assertTrue(model.purchased.value)
    }
}
