package com.xeropan.student.feature.splash

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.xeropan.student.architecture.Navigator
import com.xeropan.student.feature.main.MainActivity
import com.xeropan.student.feature.onboarding.OnboardingActivity
import dagger.android.AndroidInjection

/** The launcher: opens the main screen with the link it was given, and closes. */
class SplashActivity : AppCompatActivity() {
    lateinit var navigator: Navigator

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // A link to onboarding opens it; any other start opens the main screen.
        navigator.start(this, if (intent.hasExtra("deeplink")) OnboardingActivity::class.java else MainActivity::class.java, intent)
        finish()
    }
}
