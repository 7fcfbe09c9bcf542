/*
 * Hosts the classroom screen: a toolbar with one menu item, a two-page ViewPager2 of the class
 * list and the assignments with matching tabs, and the opening of the classroom menu sheet.
 * Requests emitted through ClassroomViewModel's menuRequests are collected here, and each one
 * shows a new ClassroomMenuFragment. The leave dialog's LEAVE_CLASS result arrives through
 * supportFragmentManager and finishes the activity.
 */
package com.xeropan.student.feature.classroom.parent

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.ui.callbacks.FragmentAction2
import app.ui.listeners.ActionListener
import app.ui.listeners.DispatchListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.xeropan.student.R
import com.xeropan.student.feature.classroom.assignments.AssignmentsFragment
import com.xeropan.student.feature.classroom.class_list.ClassroomClassListFragment
import com.xeropan.student.feature.classroom.leave.ClassroomMenuLeaveFragment
import com.xeropan.student.feature.classroom.menu.ClassroomMenuFragment
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ClassroomViewModel : ViewModel() {
    /**
     * extraBufferCapacity of 1 lets tryEmit succeed without suspending while a collector is busy.
     * With no subscriber the emission is dropped. A further request while one is still buffered
     * makes tryEmit return false and is lost.
     */
    val menuRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    fun onToolbarMenuClicked() {
        menuRequests.tryEmit(Unit)
    }
}

/** The classroom: its class list and assignments tabs; the menu item opens the classroom menu, and leaving the class closes it. */
class ClassroomActivity : AppCompatActivity() {
    val viewModel: ClassroomViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_classroom)
        findViewById<Toolbar>(R.id.classroom_toolbar)!!.apply {
            menu.add(R.string.classroom_menu)
            setOnMenuItemClickListener(ActionListener(this@ClassroomActivity, 0))
        }
        val pager = findViewById<ViewPager2>(R.id.classroom_pager)!!
        // FragmentStateAdapter tags its fragments "f" plus the item id, which by default is the
        // position. That is why the class list page is found under "f0" below.
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2
            override fun createFragment(position: Int): Fragment =
                if (position == 0) ClassroomClassListFragment() else AssignmentsFragment()
        }
        val tabs = findViewById<TabLayout>(R.id.classroom_tabs)!!
        // attach() creates one tab per page and keeps tab selection and the pager's current page
        // in step.
        TabLayoutMediator(tabs, pager, DispatchListener(this, 0)).attach()
        // The Classes tab chosen again runs the class list's action.
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = Unit
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            // This runs only when the already selected tab is tapped again. The lookup yields null
            // before the first page's fragment exists, and the position check limits the action to
            // tab 0.
            override fun onTabReselected(tab: TabLayout.Tab) {
                (supportFragmentManager.findFragmentByTag("f0") as? ClassroomClassListFragment)?.let { if (tab.position == 0) FragmentAction2(it, 6).invoke() }
            }
        })
        // The activity is the lifecycle owner, so the result is delivered only while it is at
        // least STARTED. The bundle is ignored.
        supportFragmentManager.setFragmentResultListener(ClassroomMenuLeaveFragment.LEAVE_CLASS, this) { _, _ -> finish() }
        // This collection lives until the activity is destroyed. Each request shows a new sheet
        // with no tag.
        lifecycleScope.launch { viewModel.menuRequests.collect { ClassroomMenuFragment().show(supportFragmentManager, null) } }
    }

    companion object {
        @JvmField
        val stability = 0

        @JvmStatic
        fun configureTab(activity: ClassroomActivity, tab: TabLayout.Tab, position: Int) {
            // Position 0 is labelled with the classes string and every other position with the
            // assignments string, matching the split in createFragment.
            tab.setText(if (position == 0) R.string.classroom_tab_classes else R.string.classroom_tab_assignments)
        }
    }
}
