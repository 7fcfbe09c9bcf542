package com.xeropan.student.feature.billing.info

/** What an info dialog was shown for; its result hands the type back. */
sealed class InfoType {
    object RestorePurchaseSuccess : InfoType()

    object WelcomeDktParent : InfoType()
}
