package com.xeropan.student.feature.billing.info

import java.io.Serializable

/** What an info dialog was shown for; its result hands the type back. */
sealed class InfoType : Serializable {
    data object RestorePurchaseSuccess : InfoType()

    data object WelcomeDktParent : InfoType()
}
