package com.xeropan.student.feature.splash

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.xeropan.student.architecture.Navigator
import com.xeropan.student.feature.main.MainActivity
import dagger.android.AndroidInjection

/** The launcher: opens the main screen with the link it was given, and closes. */
class SplashActivity : AppCompatActivity() {
    lateinit var navigator: Navigator

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        navigator.start(this, MainActivity::class.java, intent)
        finish()
    }
}
