/*
 * Shows one step of the language chooser, in the mode read from the navigation arguments: a
 * language list, a Next button, a Retry button and back handling. The view model is built lazily
 * from the application's component. The view collects its language, progress, mode, error and
 * event flows on the view lifecycle. Events become navigation: reopening this screen in the
 * learnt-language mode, going on to the level chooser, or popping back.
 */
package com.xeropan.student.feature.dashboard.language_chooser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.lambdas.TextRowAdapter
import com.xeropan.student.R
import com.xeropan.student.architecture.XeropanApplication
import com.xeropan.student.feature.dashboard.level_chooser.LevelChooserMode
import com.xeropan.student.network.error.ErrorInfo
import java.util.Locale
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import language.chooser.dashboard.ActionLanguageChooserFragmentSelf
import language.chooser.dashboard.LanguageChooserFragmentArgs
import language.chooser.dashboard.ListenerLambda
import languages.Language
import languages.LanguageRepository

/**
 * Chooses the language the user speaks, then the one they learn; Next stores the choice and moves on.
 */
class LanguageChooserFragment : Fragment(R.layout.fragment_language_chooser) {
    /**
     * Lazy so requireContext is only called once the fragment is attached. The factory creates the
     * Impl with a LanguageRepository built over the same user repository instance.
     */
    private val viewModel by lazy {
        val component = (requireContext().applicationContext as XeropanApplication).appComponent
        val factory = viewModelFactory {
            initializer {
                val userRepository = component.userRepositoryProvider.get()
                LanguageChooserViewModelImpl(component.applicationContextHolderProvider.get(), userRepository, LanguageRepository(userRepository))
            }
        }
        ViewModelProvider(this, factory)[LanguageChooserViewModelImpl::class.java]
    }
    /**
     * The last error received from errorEvents. Retry runs its unretried action before asking the
     * view model to retry.
     */
    private var error: ErrorInfo? = null

    fun viewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting the mode in onCreate, before any view collection starts, means the first rows
        // are built for the right step. On recreation the same value is set again.
        viewModel.setMode(LanguageChooserFragmentArgs.fromBundle(requireArguments()).mode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // One listener instance serves every row's click, receiving the row's language and
        // position.
        val onClick = ListenerLambda(this, 0)
        // Each row: a language and, for the languages to learn, the percent of it done.
        val adapter = TextRowAdapter<Pair<Language, Int?>>({ (language, percent) ->
            val name = Locale(language.languageRes.code).displayLanguage
            // The name comes from Locale(code).displayLanguage, so it is shown in the device's
            // language. With a percent the name is formatted into chooser_item_progress; with null
            // only the bare name shows.
            percent?.let { getString(R.string.chooser_item_progress, name, it) } ?: name
        }, { it.first.isSelected }, { row, position -> onClick(row.first, position) })
        view.findViewById<RecyclerView>(R.id.language_chooser_languages)!!.adapter = adapter
        val next = view.findViewById<Button>(R.id.language_chooser_next)!!
        next.setOnClickListener { viewModel.onNextButtonClicked() }
        val retry = view.findViewById<Button>(R.id.language_chooser_retry)!!
        retry.setOnClickListener {
            // The error's own action runs first, if it has one. retry then clears shownError and
            // reruns the progress error handler.
            error?.unretriedAction?.invoke()
            viewModel.retry()
        }
        // Bound to the view lifecycle, so the callback goes away with the view. It calls dismiss,
        // which emits Back only when the view model can go back.
        val back = requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { viewModel.dismiss() }
        with(viewLifecycleOwner.lifecycleScope) {
            // Back stays with the chooser only while there is a step to go back to.
            launch { viewModel.canGoBackFlow().collect { back.isEnabled = it } }
            launch {
                combine(viewModel.languagesFlow(), viewModel.progressFlow()) { languages, progress ->
                    val percents = progress?.percentByLanguage.takeIf { viewModel.modeFlow().value == LanguageChooserMode.TARGET_LANGUAGE }
                    // A language missing from percentByLanguage gets null and is shown without a
                    // percent.
                    languages.map { it to percents?.get(it.languageRes.code) }
                }.collect { rows ->
                    adapter.submitList(rows)
                    // Next is enabled only while some row is selected. An empty list keeps it
                    // disabled.
                    next.isEnabled = rows.any { it.first.isSelected }
                }
            }
            // Retry is visible exactly while the view model holds a non-null shown error.
            launch { viewModel.shownError.collect { retry.visibility = if (it != null) View.VISIBLE else View.GONE } }
            // The error is stored before its handleRequest runs, so a Retry tapped afterwards
            // finds it.
            launch { viewModel.errorEvents.collect { error = it; it.handleRequest?.invoke(it.error) } }
            launch {
                viewModel.eventFlow.collect {
                    // Next reopens this chooser through a self action carrying the new mode.
                    // ChooseLevel opens the level chooser in its SelectLevel mode. Back pops this
                    // step off the chooser's graph.
                    when (it) {
                        is LanguageChooserEvent.Next -> findNavController().navigate(ActionLanguageChooserFragmentSelf(it.mode))
                        LanguageChooserEvent.ChooseLevel -> findNavController().navigate(
                            R.id.action_languageChooserFragment_to_levelChooserFragment, bundleOf("mode" to LevelChooserMode.SelectLevel)
                        )
                        LanguageChooserEvent.Back -> findNavController().popBackStack()
                    }
                }
            }
        }
    }

    companion object {
        /** The choosers' flow in a navigation host of its own, from the language spoken on; to be opened for a user without one. */
        fun host(): Fragment = NavHostFragment.create(R.xml.chooser_graph, bundleOf("mode" to LanguageChooserMode.SOURCE_LANGUAGE))
    }
}
