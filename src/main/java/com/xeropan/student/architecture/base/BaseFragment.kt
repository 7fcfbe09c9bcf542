/*
 * Base fragment that is injected through dagger-android when attached, chooses the injector its
 * child fragments use, and turns a view model's error events into a dialog that blocks the screen.
 * Each of the dialog's three buttons runs one action carried by the error info.
 */
package com.xeropan.student.architecture.base

import android.app.AlertDialog
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.animation.AnimationRunner
import app.base.errors.ErrorProcessor
import com.xeropan.student.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import kotlinx.coroutines.launch

/** Base of the screens: injected by its subcomponent when attached, and shows its view model's errors. */
abstract class BaseFragment : Fragment(), HasAndroidInjector {
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    lateinit var fragmentInjector: DispatchingAndroidInjector<Any>
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Any>
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val animationRunner = AnimationRunner()

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach makes the lateinit fields ready before this fragment's
        // onCreate runs.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * Children use childFragmentInjector once it has been set. Otherwise they use androidInjector,
     * which must then be set, or reading it throws.
     */
    override fun androidInjector(): AndroidInjector<Any> =
        if (::childFragmentInjector.isInitialized) childFragmentInjector else androidInjector

    /** Shows each error event of [viewModel]: retry its group, report it, or dismiss it. */
    fun observeErrors(viewModel: ErrorProcessor) {
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed and
        // must be started again for each new view. Calling this before onCreateView throws,
        // because viewLifecycleOwner is not available yet.
        viewLifecycleOwner.lifecycleScope.launch {
            // The dialog text is the error's message, or the info's label when the message is
            // null. setCancelable(false) means that only a button closes the dialog.
            viewModel.errorEvents.collect { info ->
                AlertDialog.Builder(requireContext())
                    .setMessage(info.error.message ?: info.label)
                    .setPositiveButton(R.string.error_retry) { _, _ -> info.unretriedAction() }
                    .setNeutralButton(R.string.error_report) { _, _ -> info.genericErrorCallbackAction() }
                    .setNegativeButton(android.R.string.cancel) { _, _ -> info.chatbotLazyAction() }
                    .setCancelable(false)
                    .show()
            }
        }
    }
}
