package com.xeropan.student.feature.onboarding

import android.os.Bundle

/** The arguments the onboarding is started with: the deep link it was opened from, if any. */
data class OnboardingArgs(val deeplink: String?) {
    object Parser {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = OnboardingArgs(bundle.getString("deeplink"))
    }
}
