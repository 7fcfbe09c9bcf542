package com.xeropan.student.feature.dashboard.practice

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.graphics.Insets
import app.dispatch.PracticeScreenCallback
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PracticeFragmentTest {
    private val fragment = PracticeFragment()

    private fun open(): ViewGroup {
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().supportFragmentManager
            .beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        return fragment.requireView() as ViewGroup
    }

    @Test
    fun tabsAreTitledAndAFourthTabIsRefused() {
        val tabs = open().getChildAt(0) as TabLayout
        assertEquals(listOf("Lessons", "Search", "Expressions"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        assertThrows(IllegalArgumentException::class.java) { PracticeScreenCallback(fragment).onConfigureTab(tabs.newTab(), 3) }
    }

    @Test
    fun systemBarInsetsPadTopAndBottomOnly() {
        val view = open().apply { setPadding(7, 0, 9, 0) }
        val insets = WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(1, 20, 3, 40)).build()
        ViewCompat.dispatchApplyWindowInsets(view, insets)
        assertEquals(listOf(7, 20, 9, 40), listOf(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom))
    }

    @Test
    fun overlayResultReachesViewModel() {
        open()
        fragment.childFragmentManager.setFragmentResult(PracticeFragment.CAN_SHOW_OVERLAY, bundleOf("CAN_SHOW_OVERLAY_BUNDLE_KEY" to true))
        assertTrue(fragment.viewModel().canShowOverlay.value)
    }
}
