/*
 * Builds the practice screen in code: a vertical LinearLayout holds a TabLayout above a ViewPager2
 * with three pages for lessons, search and expressions, linked by TabLayoutMediator.
 * PracticeScreenCallback configures each tab and receives the window insets. CAN_SHOW_OVERLAY
 * results from child fragments go to CallbackAdapter(this, 2). The overlay flag lives in
 * PracticeViewModel.
 */
package com.xeropan.student.feature.dashboard.practice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.xeropan.student.feature.dashboard.practice.expression_list.ExpressionListFragment
import com.xeropan.student.feature.dashboard.practice.practice_lessons.PracticeLessonsFragment
import com.xeropan.student.feature.dashboard.practice.search_lessons.SearchLessonsFragment
import androidx.viewpager2.widget.ViewPager2
import app.dispatch.CallbackAdapter
import app.dispatch.PracticeScreenCallback
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.flow.MutableStateFlow

/** The practice tab: whether its overlay may be shown. */
class PracticeViewModel : ViewModel() {
    /**
     * Starts false, so no overlay is allowed until setCanShowOverlay sets it. The fragment-scoped
     * view model keeps the flag across configuration changes.
     */
    val canShowOverlay = MutableStateFlow(false)

    fun setCanShowOverlay(canShow: Boolean) {
        canShowOverlay.value = canShow
    }
}

/** The practice screen: a pager of lessons, search and expressions under titled tabs, padded below the system bars. */
class PracticeFragment : Fragment() {
    private val model: PracticeViewModel by viewModels()

    fun viewModel() = model

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val tabs = TabLayout(context)
        val pager = ViewPager2(context).apply {
            // Width matches the parent, height is zero and weight is 1, so the pager fills all the
            // height left below the tabs.
            layoutParams = LinearLayout.LayoutParams(-1, 0, 1f)
            // The count of 3 must match createFragment's branches. Any position other than 0 or 1
            // gives the expressions page.
            adapter = object : FragmentStateAdapter(this@PracticeFragment) {
                override fun getItemCount() = 3
                override fun createFragment(position: Int): Fragment = when (position) {
                    0 -> PracticeLessonsFragment()
                    1 -> SearchLessonsFragment()
                    else -> ExpressionListFragment()
                }
            }
        }
        // attach() creates one tab per page and keeps the selected tab and the current page in
        // step.
        TabLayoutMediator(tabs, pager, PracticeScreenCallback(this)).attach()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabs)
            addView(pager)
            ViewCompat.setOnApplyWindowInsetsListener(this, PracticeScreenCallback(this))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Results with this key from child fragments are handled only while the view is at least
        // started.
        childFragmentManager.setFragmentResultListener(CAN_SHOW_OVERLAY, viewLifecycleOwner, CallbackAdapter(this, 2))
    }

    companion object {
        const val CAN_SHOW_OVERLAY = "CAN_SHOW_OVERLAY"

        /** A result handed on by another screen goes the same way as the pages' overlay result. */
        @JvmStatic
        fun onFragmentResult(fragment: PracticeFragment, requestKey: String, result: Bundle) =
            CallbackAdapter(fragment, 2).onFragmentResult(requestKey, result)
    }
}
