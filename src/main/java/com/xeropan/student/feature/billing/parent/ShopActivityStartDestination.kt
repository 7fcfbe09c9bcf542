package com.xeropan.student.feature.billing.parent

import com.xeropan.student.model.billing.sales.SalesMode
import java.io.Serializable

/** The first screen the shop opens with. */
sealed class ShopActivityStartDestination : Serializable {
    data class Sales(val salesMode: SalesMode) : ShopActivityStartDestination()
    data object Shop : ShopActivityStartDestination()
}
