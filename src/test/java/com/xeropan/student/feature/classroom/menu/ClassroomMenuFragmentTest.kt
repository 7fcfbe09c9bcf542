/*
 * Checks the classroom overflow flow. The toolbar's menu action must open a ClassroomMenuFragment
 * list with one row per ClassroomMenuItem entry, and its first row must show the leave text.
 * Tapping that row must replace the menu with a ClassroomMenuLeaveFragment dialog, and confirming
 * it must finish ClassroomActivity.
 */
package com.xeropan.student.feature.classroom.menu

import android.app.AlertDialog
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import brivofen.ClassroomMenuItem
import com.xeropan.student.R
import com.xeropan.student.feature.classroom.leave.ClassroomMenuLeaveFragment
import com.xeropan.student.feature.classroom.parent.ClassroomActivity
import feature.dashboard.Learner
import feature.dashboard.Learner.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClassroomMenuFragmentTest {
    @Test
    fun leaveClosesMenuAndConfirmingLeavesClassroom() {
        Learner.signIn(1)
        val classroom = Robolectric.buildActivity(ClassroomActivity::class.java).setup().get()
        // Triggers the menu item with id 0 and no flags.
        classroom.findViewById<Toolbar>(R.id.classroom_toolbar)!!.menu.performIdentifierAction(0, 0)
        val fragments = classroom.supportFragmentManager
        var rows: RecyclerView? = null
        // The condition also stores the list in rows for the lines below. It waits for the holder
        // at position 0, not just the fragment, because that row is clicked next and must be laid
        // out first.
        idleUntil { rows = fragments.fragments.filterIsInstance<ClassroomMenuFragment>().firstOrNull()?.view as RecyclerView?; rows?.findViewHolderForAdapterPosition(0) != null }
        assertEquals(ClassroomMenuItem.entries.size, rows!!.adapter!!.itemCount)
        val leave = rows!!.findViewHolderForAdapterPosition(0)!!.itemView as TextView
        assertEquals(classroom.getString(R.string.classroom_menu_leave), leave.text)
        leave.performClick()
        var confirm: AlertDialog? = null
        // Both parts must hold: the confirmation dialog exists and no ClassroomMenuFragment is
        // left. Together they show that leave opens the dialog and also closes the menu.
        idleUntil { confirm = fragments.fragments.filterIsInstance<ClassroomMenuLeaveFragment>().firstOrNull()?.dialog as AlertDialog?; confirm != null && fragments.fragments.none { it is ClassroomMenuFragment } }
        confirm!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Confirming the leave must finish the whole activity.
        idleUntil { classroom.isFinishing }
    }
}
