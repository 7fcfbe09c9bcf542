/*
 * Hosts the learn tab in a child container and turns the other two tabs into activity launches,
 * moving the selection back to learn each time. On first creation it places the learn fragment and
 * hands a startup deeplink to the activity-scoped StartupActions. It adds Profile and Practice
 * toolbar items and sends info-dialog results and each onStart through DashboardEventHandler. It
 * shows the home tooltips from HomeProgressTooltipViewModel and selects the classroom tab when the
 * view model asks.
 */
package feature.dashboard

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import com.xeropan.student.feature.dashboard.practice.PracticeFragment
import com.xeropan.student.feature.dashboard.profile.ProfileFragment
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import home.HomeProgressTooltipViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.tabs.TabLayout
import com.xeropan.student.R
import com.xeropan.student.architecture.base.BaseFragment
import com.xeropan.student.feature.classroom.parent.ClassroomActivity
import com.xeropan.student.feature.dashboard.learn.LearnFragment
import com.xeropan.student.feature.dashboard.learn.StartupActions
import com.xeropan.student.feature.deeplink.model.DeeplinkAction
import com.xeropan.student.feature.dashboard.practice.expression_list.parent.ExpressionListActivity
import kotlinx.coroutines.launch

/** The home screen: the learn tab, with tabs that open the expressions and the classroom. */
class DashboardFragment : BaseFragment() {
    /**
     * Created on first use and scoped to this fragment.
     */
    val viewModel: DashboardViewModelImpl by lazy { ViewModelProvider(this, viewModelFactory)[DashboardViewModelImpl::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_dashboard, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After recreation the child fragment manager restores the learn fragment itself, and the
        // activity-scoped StartupActions already holds the deeplink.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(R.id.dashboard_container, LearnFragment()).commit()
            // The deeplink the app was started with waits for the learn tab.
            (requireActivity().intent.getSerializableExtra(STARTUP_ACTION) as? DeeplinkAction)?.let { ViewModelProvider(requireActivity())[StartupActions::class.java].pending.value = it }
        }
        val tabs = view.findViewById<TabLayout>(R.id.dashboard_tabs)!!
        // Tabs are added again each time the view is created, in the order learn, expressions,
        // classroom. open and the classroom navigation rely on positions 0, 1 and 2.
        listOf(R.string.dashboard_tab_learn, R.string.dashboard_tab_expressions, R.string.dashboard_tab_classroom).forEach { tabs.addTab(tabs.newTab().setText(it)) }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Selection and reselection both go through open; position 0 does nothing there.
            override fun onTabSelected(tab: TabLayout.Tab) = open(tabs, tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = open(tabs, tab.position)
        })
        // The toolbar's Profile opens the profile, and from it the settings; its Practice, the practice screen.
        requireActivity().addMenuProvider(object : MenuProvider {
            // Tied to viewLifecycleOwner, so the items are removed when the view is destroyed and
            // are not added twice after recreation.
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // The string resource ids double as the item ids that onMenuItemSelected compares.
                menu.add(0, R.string.profile, 0, R.string.profile)
                menu.add(0, R.string.practice, 0, R.string.practice)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Every item other than Practice opens the profile.
                val screen = if (menuItem.itemId == R.string.practice) PracticeFragment() else ProfileFragment()
                // id is this fragment's own container, so the new screen replaces the dashboard
                // there, and back returns to it.
                parentFragmentManager.beginTransaction().replace(id, screen).addToBackStack(null).commit()
                return true
            }
        }, viewLifecycleOwner)
        // An info dialog reports its closing here.
        parentFragmentManager.setFragmentResultListener(INFO_CLOSED, viewLifecycleOwner) { _, result -> DashboardEventHandler(0, viewModel)(result) }
        observeErrors(viewModel)
        // The home tooltips show one after the other until the learner has closed each once.
        val tooltips = ViewModelProvider(this, viewModelFactory)[HomeProgressTooltipViewModel::class.java]
        // Tapping the tooltip closes the one shown, and the view model moves on to the next.
        val tooltip = view.findViewById<TextView>(R.id.dashboard_tooltip)!!.apply { setOnClickListener { tooltips.onTooltipClosed() } }
        // This collector runs for the whole view lifecycle, not only while started.
        viewLifecycleOwner.lifecycleScope.launch {
            tooltips.shownTooltip.collect {
                tooltip.isVisible = it != null
                // Index 0 picks the progress text; any other index, such as 1, picks the
                // components text.
                if (it != null) tooltip.setText(if (it == 0) R.string.home_progress_tooltip else R.string.home_components_tooltip)
            }
        }
        // shownTooltip is a state flow, so the collector above receives the loaded value whichever
        // one runs first.
        tooltips.loadTooltips()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected only while started. With no collector, an event is dropped instead of
            // waiting in the one-slot buffer.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Selecting tab 2 fires the listener, which opens the classroom activity and moves
                // the selection back to learn.
                viewModel.navigationEvents.collect { if (it == DashboardNavigation.ClassroomTab) tabs.getTabAt(2)?.select() }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs with kind 3 on each start, including returns from the activities the tabs open.
        DashboardEventHandler(3, viewModel)(null)
    }

    // The expressions and the classroom are screens of their own: the learn tab stays the shown one.
    private fun open(tabs: TabLayout, position: Int) {
        // Position 0, the learn tab, returns early because there is nothing to open.
        val screen = when (position) {
            1 -> ExpressionListActivity::class.java
            2 -> ClassroomActivity::class.java
            else -> return
        }
        startActivity(Intent(requireContext(), screen))
        // Posted, so the reset happens after the tab layout finishes the current selection. That
        // selection calls open(0), which does nothing.
        tabs.post { tabs.getTabAt(0)?.select() }
    }

    companion object {
        /**
         * The fragment result key for a closed info dialog.
         */
        const val INFO_CLOSED = "info_closed"
        /**
         * The intent extra that carries the startup DeeplinkAction.
         */
        const val STARTUP_ACTION = "startup_action"
    }
}
