/*
 * Shows the learn tab: one tab per course level above a list of lesson rows. It is backed by
 * LearnViewModel and an activity-scoped StartupActions that holds a pending deeplink. The binding
 * exists only between onCreateView and onDestroyView. Flows are collected only while the view is
 * STARTED: new items go to the adapter and re-select the level's tab, lesson starts launch an
 * activity, and a handled deeplink is cleared. Lesson results come back through lessonLauncher.
 */
package com.xeropan.student.feature.dashboard.learn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feature.callbacks.ActionHandler
import app.feature.callbacks.BindingCallback
import app.feature.callbacks.TripleCallback
import app.feature.callbacks.ValueMapper
import app.feature.callbacks.subscribeSectionsCoroutine
import app.feature.callbacks.subscribeStartupCoroutine
import app.ui.callbacks2.BindingAction
import app.ui.callbacks2.RowAdapter
import brivofen.ScreenInvoker
import com.google.android.material.tabs.TabLayout
import com.xeropan.student.R
import com.xeropan.student.architecture.base.BaseFragment
import com.xeropan.student.feature.deeplink.model.DeeplinkAction
import databinding.LearnItemBinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import launcher.ActivityLauncher
import learnitems.LearnItem

/** The deeplink the app was started with, kept for the learn tab until it has handled it. */
class StartupActions : ViewModel() {
    /**
     * Shared through the activity, so it outlives this fragment. Null when no deeplink was given
     * or once it has been handled.
     */
    val pending = MutableStateFlow<DeeplinkAction?>(null)

}

/**
 * A hand-made holder of the two views. The !! fails at once if fragment_learn lacks either id.
 */
class LearnFragmentBinding(val root: View) {
    val sectionTabs: TabLayout = root.findViewById(R.id.learn_section_tabs)!!
    val learnItems: RecyclerView = root.findViewById(R.id.learn_items)!!
}

/** The learn tab: a tab per course level and the lessons of the selected one. */
class LearnFragment : BaseFragment() {
    val viewModel: LearnViewModel by lazy { ViewModelProvider(this, viewModelFactory)[LearnViewModel::class.java] }
    /**
     * Scoped to the activity so every fragment of it sees the same pending deeplink.
     */
    val startupActions: StartupActions by lazy { ViewModelProvider(requireActivity())[StartupActions::class.java] }
    /**
     * Set in onCreateView and cleared in onDestroyView. requireBinding throws outside that span.
     */
    private var binding: LearnFragmentBinding? = null

    /**
     * Activity result launchers must be registered before the fragment is started, which a field
     * initializer guarantees.
     */
    private val lessonLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        ScreenInvoker(this, 2)(it, null)
    }

    /**
     * Every row has view type 0 and is inflated from learn_item.
     */
    private val adapter = RowAdapter<LearnItem>(
        { ValueMapper(0)(it) },
        { 0 },
        { parent, _ -> LearnItemBinding(null, LayoutInflater.from(parent.context).inflate(R.layout.learn_item, parent, false)).root },
        { view, item, position ->
            val row = DataBindingUtil.getBinding<LearnItemBinding>(view)!!
            // The cast admits only lesson items; any other LearnItem would throw here. The row's
            // click passes the item and its adapter position on.
            row.item = item as LearnItem.LessonItem
            BindingAction(this, 1)(row, item)
            view.setOnClickListener { BindingCallback(this, 0)(item, position) }
        }
    )

    fun viewModel() = viewModel

    fun requireBinding() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is stored before listeners are attached, so callbacks that use
        // requireBinding find it.
        val binding = LearnFragmentBinding(inflater.inflate(R.layout.fragment_learn, container, false)).also { binding = it }
        binding.learnItems.layoutManager = LinearLayoutManager(requireContext())
        binding.learnItems.adapter = adapter
        binding.learnItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                TripleCallback(this@LearnFragment, 0)(recyclerView, dx, dy)
            }
        })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeErrors(viewModel)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { subscribeSectionsCoroutine(this@LearnFragment) }
                launch { subscribeStartupCoroutine(this@LearnFragment) }
                // After each new list, the tab whose tag equals selectedLevel is selected, unless
                // it is already selected. Calling this again with the shown level therefore does
                // nothing and does not fire the tab listener.
                launch { viewModel.items.collect { adapter.submitList(it); selectTab(viewModel.selectedLevel) } }
                launch { viewModel.lessonStarts.collect { lessonLauncher.launch(ActivityLauncher.lessonIntent(requireContext(), it)) } }
                // The pending deeplink is cleared only when the handler returns true. A false or
                // null result leaves it for the next start.
                launch { viewModel.deeplinks.collect { if (ActionHandler(this@LearnFragment, 0)(it) == true) startupActions.pending.value = null } }
            }
        }
    }

    override fun onDestroyView() {
        // Dropped before super so nothing reaches a destroyed view through it.
        binding = null
        super.onDestroyView()
    }

    /** Adds a tab per section, selects the shown level's and shows a level when its tab is chosen. */
    fun addSectionTabs(tabs: TabLayout, sections: List<LearnSection>) {
        // Each tab's tag is its level, read back on selection. The tab for selectedLevel is added
        // selected. Tabs are added before the listener, so this initial selection does not call
        // selectSection.
        sections.forEach { tabs.addTab(tabs.newTab().setText(it.title).setTag(it.level), it.level == viewModel.selectedLevel) }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // The tag is cast to Int; choosing a tab reloads that level's items.
            override fun onTabSelected(tab: TabLayout.Tab) = viewModel.selectSection(tab.tag as Int)
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
    }

    /** Highlights the tab of [level], the one whose items are shown. */
    private fun selectTab(level: Int) = requireBinding().sectionTabs.run { (0 until tabCount).mapNotNull(::getTabAt).firstOrNull { it.tag == level && !it.isSelected }?.select() }

    /** The tabs cast a shadow while the list is scrolled away from its top. */
    fun updateTabsElevation(recyclerView: RecyclerView, dy: Int?) {
        // A null dy leaves the elevation as it is. canScrollVertically(-1) is true while the list
        // can still scroll up, that is, when it is away from its top. The 8f is in pixels, as
        // View.elevation takes.
        if (dy != null) requireBinding().sectionTabs.elevation = if (recyclerView.canScrollVertically(-1)) 8f else 0f
    }
}
