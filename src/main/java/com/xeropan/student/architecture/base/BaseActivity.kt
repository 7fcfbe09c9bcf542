/*
 * Base activity that injects itself through dagger-android when created, then acts as the injector
 * for the fragments it hosts.
 */
package com.xeropan.student.architecture.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

/** Base of the activities: injected by its subcomponent on create, and injects its fragments. */
abstract class BaseActivity : AppCompatActivity(), HasAndroidInjector {
    lateinit var fragmentInjector: DispatchingAndroidInjector<Any>
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injecting before super.onCreate sets fragmentInjector before any restored fragment
        // attaches and asks this activity for it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun androidInjector(): AndroidInjector<Any> = fragmentInjector
}
