package com.xeropan.student.feature.dashboard.learning.lesson

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.chatbot.ChatbotClickDispatcher
import app.dispatch3.CodedFunction2
import com.xeropan.student.R
import com.xeropan.student.feature.dashboard.learning.lesson_item_container.LessonItemContainerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LessonFlowTest {
    private val controller = Robolectric.buildActivity(LessonActivity::class.java)

    private fun container(activity: LessonActivity) =
        activity.supportFragmentManager.findFragmentById(android.R.id.content) as LessonItemContainerFragment

    private fun dialog(): AlertDialog {
        ShadowLooper.idleMainLooper()
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    private fun choose(button: Int) {
        dialog().getButton(button).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun closeAsksToLeaveThenStayKeepsAndLeaveFinishes() {
        val activity = controller.setup().get()
        ChatbotClickDispatcher(activity, 1).onClick(null)
        choose(AlertDialog.BUTTON_POSITIVE)
        assertFalse(activity.viewModel.leaveChoiceShown.value)
        assertFalse(activity.isFinishing)
        ChatbotClickDispatcher(activity, 1).onClick(null)
        choose(AlertDialog.BUTTON_NEGATIVE)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun contentFinishedResultEndsLessonWithOk() {
        val activity = controller.setup().get()
        container(activity).childFragmentManager.setFragmentResult(
            LessonItemContainerFragment.LESSON_CONTENT_FINISHED, Bundle().apply { putBoolean("LESSON_CONTENT_FINISHED", true) })
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun neptunLinkErrorShowsDialog() {
        val fragment = container(controller.setup().get())
        CodedFunction2(fragment, 0).invoke(null, null)
        assertEquals(fragment.getString(R.string.neptun_link_error), shadowOf(dialog()).title)
    }

    @Test
    fun tallContentIsScrolledToItsEndOnceLaidOut() {
        controller.create().start()
        val fragment = container(controller.get())
        val binding = LessonItemContainerFragment.getBinding(fragment)!!
        binding.bottomSheet.addView(View(controller.get()), FrameLayout.LayoutParams(-1, 5000))
        controller.resume().visible()
        ShadowLooper.idleMainLooper()
        val scroll = binding.scrollView
        assertEquals(5000 - scroll.height, scroll.scrollY)
    }
}
