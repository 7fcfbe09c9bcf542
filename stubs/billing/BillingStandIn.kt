// Stand-in for the app store's billing service: answers unpaid; only a test's own call makes a purchase go through.
package billing

import android.app.Activity

object BillingStandIn {
    @Volatile
    private var paidByTest = false

    fun payForTest() {
        paidByTest = true
    }

    fun purchase(activity: Activity): Boolean = paidByTest

    /** Whether there is a purchase to restore. */
    fun restore(): Boolean = paidByTest
}
