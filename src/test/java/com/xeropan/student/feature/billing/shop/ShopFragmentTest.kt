/*
 * Drives the shop, sales and onboarding sales screens against BillingStandIn and NeptunSignIn,
 * whose test switches turn refused purchases, restores and trial sign-ins into accepted ones. Each
 * switch is reset after use, in a finally block or by unpay, which also runs after every test, so
 * later steps and tests start unpaid. Helpers catch a view model's next error event, wait for a
 * newly shown alert dialog, and read and dismiss it, so every step checks its message before the
 * next click.
 */
package com.xeropan.student.feature.billing.shop

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.xeropan.student.R
import com.xeropan.student.feature.billing.parent.ShopActivityStartDestination
import com.xeropan.student.feature.billing.sales.SalesFragment
import com.xeropan.student.model.billing.sales.SalesMode
import feature.dashboard.Learner.idleUntil
import launcher.ActivityLauncher
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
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
import signin.NeptunSignIn

/** Purchases go through the billing stand-in, which answers unpaid unless the test pays. */
@RunWith(RobolectricTestRunner::class)
class ShopFragmentTest {
    @After
    fun unpay() = BillingStandIn::class.java.getDeclaredField("paidByTest").run { isAccessible = true; setBoolean(BillingStandIn, false) }

    /**
     * Starts collecting errorEvents before start runs, so the first error it causes is caught;
     * after idling, the !! fails with NullPointerException if none came. The error's
     * chatbotLazyAction is called before the error is returned.
     */
    private fun failure(scope: CoroutineScope, model: ErrorProcessor, start: () -> Unit): ErrorInfo {
        var error: ErrorInfo? = null
        scope.launch { error = model.errorEvents.first() }
        start()
        ShadowLooper.idleMainLooper()
        return error!!.also { it.chatbotLazyAction() }
    }

    /**
     * Remembers the latest dialog before action and waits until a different instance is showing,
     * so a dialog left from an earlier step is not mistaken for the new one.
     */
    private fun dialogAfter(action: () -> Unit): AlertDialog {
        val before = ShadowAlertDialog.getLatestAlertDialog()
        action()
        idleUntil("dialog") { ShadowAlertDialog.getLatestAlertDialog().let { it !== before && it.isShowing } }
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    /**
     * Reads the message, then clicks the negative button if it is shown and the positive one
     * otherwise, and idles so the dismissal's handlers run before the next step.
     */
    private fun message(dialog: AlertDialog) = shadowOf(dialog).message.toString().also {
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.takeIf { b -> b.isShown }?.performClick() ?: dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun shopAndSalesBuyRestoreAndUnlockTheTrialOnlyWhatATestAllowed() {
        val shop = Robolectric.buildActivity(ShopActivity::class.java).setup().get()
        val products = shop.findViewById<RecyclerView>(R.id.shop_products)!!
        // The shop lists two products; the first row is a TextView holding the product's title.
        idleUntil("products") { products.childCount == 2 }
        assertEquals("Pro for a month", (products.getChildAt(0) as TextView).text)
        // BillingStandIn is unpaid here, so this purchase and the restore below both end in a
        // failure dialog.
        assertEquals("Purchase not completed", message(dialogAfter { products.getChildAt(0).performClick() }))
        assertEquals("No purchase to restore", message(dialogAfter { shop.findViewById<View>(R.id.shop_restore)!!.performClick() }))
        val fragment = shop.supportFragmentManager.findFragmentById(android.R.id.content) as ShopFragment
        assertFalse(fragment.viewModel.purchased.value)
        BillingStandIn.payForTest()
        // Once paid, restoring shows the success message and the view model reloads until
        // purchased is true.
        assertEquals(shop.getString(R.string.info_restore_purchase_success), message(dialogAfter { shop.findViewById<View>(R.id.shop_restore)!!.performClick() }))
        idleUntil("reloaded") { fragment.viewModel.purchased.value }
        // Unpaid again before the sales screen opens, so its restore below fails.
        unpay()

        // Opens a second ShopActivity whose start-destination extra asks for the sales screen,
        // fetched by position "shop".
        val sales = Robolectric.buildActivity(ShopActivity::class.java, Intent(shop, ShopActivity::class.java)
            .putExtra(ActivityLauncher.EXTRA_START_DESTINATION, ShopActivityStartDestination.Sales(SalesMode.FetchByPosition("shop")))).setup().get()
        val salesFragment = sales.supportFragmentManager.findFragmentById(android.R.id.content) as SalesFragment
        idleUntil("sales") { sales.findViewById<View>(R.id.shop_restore)?.isShown == true }
        assertEquals("No subscription to restore", message(dialogAfter { sales.findViewById<View>(R.id.shop_restore)!!.performClick() }))
        // Calling onPurchaseRestored directly while unpaid must leave purchased false.
        salesFragment.viewModel.onPurchaseRestored()
        assertFalse(salesFragment.viewModel.purchased.value)

        val token = sales.findViewById<EditText>(R.id.sales_neptun_token)!!.apply { setText("n-42") }
        val trial = sales.findViewById<Button>(R.id.sales_trial)!!
        assertEquals("Neptun token refused", message(dialogAfter { trial.performClick() }))
        // NeptunSignIn refuses the token until tokenAcceptedByTest equals it; the finally block
        // resets it even if the wait fails.
        NeptunSignIn.tokenAcceptedByTest = token.text.toString()
        try {
            trial.performClick()
            idleUntil("trial unlocked") { trial.text == sales.getString(R.string.sales_trial_unlocked) }
        } finally {
            NeptunSignIn.tokenAcceptedByTest = null
        }
        // Triggers the toolbar menu item with id 0, which must finish the sales screen.
        sales.findViewById<Toolbar>(R.id.sales_toolbar)!!.menu.performIdentifierAction(0, 0)
        idleUntil("sales closed") { sales.isFinishing }
    }

    @Test
    fun unpaidRestoreFailsPaidRestoreReloadsAndBackLeaves() {
        val activity = Robolectric.buildActivity(ShopActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(android.R.id.content) as ShopFragment
        val model = fragment.viewModel
        assertEquals("restorePurchase", failure(fragment.lifecycleScope, model) { model.restorePurchase() }.label)
        assertFalse(model.purchased.value)
        BillingStandIn.payForTest()
        // ActionDispatcher with kind 9 reloads the purchase state only for RestorePurchaseSuccess:
        // after WelcomeDktParent, purchased stays false although BillingStandIn is paid.
        ActionDispatcher(fragment, 9).invoke(InfoType.WelcomeDktParent)
        assertFalse(model.purchased.value)
        ActionDispatcher(fragment, 9).invoke(InfoType.RestorePurchaseSuccess)
        assertTrue(model.purchased.value)
        // A back press on the shop finishes the activity.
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
        // ProviderThunk with kind 7 starts the onboarding purchase: unpaid, it fails with an error
        // labelled startPurchase; paid, purchased turns true after idling.
        assertEquals("startPurchase", failure(fragment.lifecycleScope, model) { ProviderThunk(fragment, 7).invoke() }.label)
        assertFalse(model.purchased.value)
        BillingStandIn.payForTest()
        ProviderThunk(fragment, 7).invoke()
        ShadowLooper.idleMainLooper()
        assertTrue(model.purchased.value)
    }
}
