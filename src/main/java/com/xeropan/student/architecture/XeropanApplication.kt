package com.xeropan.student.architecture

import android.app.Application
import app.di.component.AppComponentImpl
import app.ui.callbacks.StartupAction2
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector

/** The app: builds its graph once at start and injects each screen through it. */
class XeropanApplication : Application(), HasAndroidInjector {
    lateinit var appComponent: AppComponentImpl

    override fun onCreate() {
        super.onCreate()
        appComponent = StartupAction2(this, 2).invoke() as AppComponentImpl
    }

    override fun androidInjector(): AndroidInjector<Any> = appComponent.dispatchingAndroidInjector()

    companion object {
        @JvmField
        val stability = 0
    }
}
