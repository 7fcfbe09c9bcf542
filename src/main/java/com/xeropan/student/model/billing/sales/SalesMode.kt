package com.xeropan.student.model.billing.sales

import java.io.Serializable

/** How the sales screen picks its offer. */
sealed class SalesMode : Serializable {
    /** The offer placed at [position] of the app. */
    data class FetchByPosition(val position: String) : SalesMode()
}
