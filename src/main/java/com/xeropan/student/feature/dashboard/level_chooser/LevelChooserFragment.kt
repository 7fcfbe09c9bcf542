/*
 * Builds the level chooser sheet around LevelChooserViewModelImpl, created with the injected
 * presenter as its factory and given the mode from the navigation arguments. The view lists levels
 * from levelProgressionsState and shows retry while hasError holds. It keeps the latest error
 * event and dismisses itself on any event from eventFlow. In SelectLevel mode it also replaces the
 * parent fragment with the dashboard.
 */
package com.xeropan.student.feature.dashboard.level_chooser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.lambdas.LevelItem
import app.lambdas.TextRowAdapter
import app.rendato.EventDispatcher
import app.rendato.LevelChooserFragmentArgs
import app.rendato.LevelChooserPresenter
import app.rendato.SubscribeToIsCancelableCoroutine
import app.rendato.SubscribeToModeCoroutine
import com.xeropan.student.R
import com.xeropan.student.architecture.base.BaseBottomSheetDialogFragment
import com.xeropan.student.network.error.ErrorInfo
import feature.dashboard.DashboardFragment
import kotlinx.coroutines.launch

/**
 * The level chooser sheet: lists the levels of the user's target language; a click makes it the
 * current level.
 */
class LevelChooserFragment : BaseBottomSheetDialogFragment() {
    /**
     * Must be injected before onCreate, where it serves as the view model factory.
     */
    lateinit var presenter: LevelChooserPresenter
    lateinit var viewModel: LevelChooserViewModelImpl
    lateinit var binding: LevelChooserBinding
    /**
     * The latest error event, kept so that retry can run its unretried action. It stays null until
     * an error arrives.
     */
    private var error: ErrorInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, presenter)[LevelChooserViewModelImpl::class.java]
        // The mode is applied on every creation. After a configuration change the surviving view
        // model receives the same argument again.
        viewModel.setMode(LevelChooserFragmentArgs.fromBundle(requireArguments()).mode)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LevelChooserBinding(inflater.inflate(R.layout.fragment_level_chooser, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val onClick = EventDispatcher(this, 0)
        // The lambdas build a row's text from the level's name and progress, report isCurrent, and
        // pass a clicked item to onClick.
        val adapter = TextRowAdapter<LevelItem>(
            { getString(R.string.chooser_item_progress, it.level.name, it.progress) }, { it.isCurrent }, { item, _ -> onClick(item) })
        binding.levels.adapter = adapter
        // The load's error is shown in the sheet; retry clears its error group and loads again.
        binding.retry.setOnClickListener {
            // This runs before the view model retries, so the error's own action comes first. With
            // no stored error, only the view model's retry runs.
            error?.unretriedAction?.invoke()
            viewModel.retry()
        }
        with(viewLifecycleOwner.lifecycleScope) {
            launch(block = SubscribeToModeCoroutine(this@LevelChooserFragment))
            launch(block = SubscribeToIsCancelableCoroutine(this@LevelChooserFragment))
            launch { viewModel.levelProgressionsState.collect { adapter.submitList(it?.levels) } }
            launch { viewModel.hasError.collect { binding.retry.visibility = if (it) View.VISIBLE else View.GONE } }
            // The error is stored before handleRequest, if present, runs with it, so a later retry
            // tap can reach it.
            launch { viewModel.errorEvents.collect { error = it; it.handleRequest?.invoke(it.error) } }
            launch {
                viewModel.eventFlow.collect {
                    // The sheet is dismissed for any event, and only then is the mode read, using
                    // its value at that moment.
                    dismiss()
                    // A first choice of level ends the choosers' flow (see LanguageChooserFragment.host): the dashboard takes its place.
                    if (viewModel.mode.value == LevelChooserMode.SelectLevel) parentFragment?.run { parentFragmentManager.beginTransaction().replace(id, DashboardFragment()).commit() }
                }
            }
        }
    }

    class LevelChooserBinding(val root: View) {
        /**
         * Each lookup ends in !!, so a layout missing one of these ids fails when the binding is
         * built.
         */
        val toolbar: Toolbar = root.findViewById<Toolbar>(R.id.level_chooser_toolbar)!!
        val levels: RecyclerView = root.findViewById<RecyclerView>(R.id.level_chooser_levels)!!
        val retry: Button = root.findViewById<Button>(R.id.level_chooser_retry)!!
    }
}
