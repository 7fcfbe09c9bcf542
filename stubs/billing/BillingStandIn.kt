// Stand-in for the app store's billing service: answers unpaid; only a test's own call makes a purchase go through.
package billing

import android.app.Activity

object BillingStandIn {
    @Volatile
    private var paidByTest = false

    fun payForTest() {
        paidByTest = true
    }

    /** The store's products: id and title. */
    val products = listOf("pro_monthly" to "Pro for a month", "pro_yearly" to "Pro for a year")

    fun purchase(activity: Activity): Boolean = paidByTest

    /** Whether there is a purchase to restore. */
    fun restore(): Boolean = paidByTest
}
