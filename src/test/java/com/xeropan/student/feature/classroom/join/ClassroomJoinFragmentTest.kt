/*
 * Walks a signed-in learner through joining a class on ClassroomActivity under Robolectric.
 * Tapping join with an empty code must raise a prompt dialog. After it is dismissed, a code
 * entered through the keyboard's done action must list the class and hide the join area. The
 * second tab's assignment list is then found by the fragment tag "f1", and tapping a row must
 * start an activity that carries LessonArguments(402). Each action is followed by an idleUntil
 * wait on its visible effect, so the next step only reads state the previous one produced.
 */
package com.xeropan.student.feature.classroom.join

import android.app.AlertDialog
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.xeropan.student.R
import com.xeropan.student.feature.classroom.parent.ClassroomActivity
import com.xeropan.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import feature.dashboard.Learner
import feature.dashboard.Learner.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class ClassroomJoinFragmentTest {
    /**
     * Reads the text of each child the list has laid out, in adapter order. Every child is cast to
     * TextView, so a row of any other view type throws ClassCastException. Rows that are not laid
     * out are not seen.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }

    @Test
    fun classJoinedByCodeIsListedWithItsAssignments() {
        Learner.signIn(1)
        val classroom = Robolectric.buildActivity(ClassroomActivity::class.java).setup().get()
        idleUntil("join screen") { classroom.findViewById<View>(R.id.classroom_join_button)?.isShown == true }
        classroom.findViewById<View>(R.id.classroom_join_button)!!.performClick()
        idleUntil("missing code") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals("Enter your class code", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        // The negative button closes the prompt, so the code field below can take input again.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()

        // The code is typed in lower case as "xy7q", while the expected row reads "XY7Q".
        classroom.findViewById<EditText>(R.id.classroom_join_code)!!.apply { setText("xy7q") }.onEditorAction(EditorInfo.IME_ACTION_DONE)
        val classes = classroom.findViewById<RecyclerView>(R.id.classroom_classes)!!
        idleUntil("class list") { rows(classes) == listOf("Class XY7Q · Teacher XY") }
        // A joined class must hide the join container with GONE, not INVISIBLE.
        assertEquals(View.GONE, classroom.findViewById<View>(R.id.classroom_join_container)!!.visibility)

        classroom.findViewById<TabLayout>(R.id.classroom_tabs)!!.getTabAt(1)!!.select()
        var assignments: RecyclerView? = null
        idleUntil("assignments") {
            // The fragment's root view is cast straight to RecyclerView. It stays null until the
            // fragment for tab 1 exists and has a view, so the wait simply keeps failing until
            // then.
            assignments = classroom.supportFragmentManager.findFragmentByTag("f1")?.view as RecyclerView?
            assignments?.let(::rows) == listOf("Class XY7Q: lesson 1", "Class XY7Q: lesson 2")
        }
        // Index 1 is the "lesson 2" row, which the assertion below ties to LessonArguments(402).
        assignments!!.getChildAt(1).performClick()
        idleUntil { true }
        assertEquals(LessonArguments(402), shadowOf(classroom).nextStartedActivity.getSerializableExtra("lesson_arguments"))
    }
}
