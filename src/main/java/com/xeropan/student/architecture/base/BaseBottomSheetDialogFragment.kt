package com.xeropan.student.architecture.base

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection

/** Base of the bottom sheets, injected like BaseFragment. */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment(), HasAndroidInjector {
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    lateinit var fragmentInjector: DispatchingAndroidInjector<Any>
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    companion object {
        /** Lets the user dismiss [fragment] by back press, outside touch or drag only while [isCancelable]. */
        fun updateCancelable(fragment: BaseBottomSheetDialogFragment, isCancelable: Boolean) {
            fragment.isCancelable = isCancelable
        }
    }
}
