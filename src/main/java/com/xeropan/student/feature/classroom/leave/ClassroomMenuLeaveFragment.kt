/*
 * A confirmation dialog for leaving a class. The positive button posts an empty result bundle
 * under LEAVE_CLASS to this fragment's parent fragment manager. Cancel only dismisses the dialog.
 */
package com.xeropan.student.feature.classroom.leave

import android.app.AlertDialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.xeropan.student.R

/** Asks to confirm leaving the class; a confirmation is reported as the [LEAVE_CLASS] result. */
class ClassroomMenuLeaveFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?) = AlertDialog.Builder(requireContext())
        .setTitle(R.string.classroom_leave_title)
        .setPositiveButton(R.string.classroom_leave_confirm) { _, _ -> setFragmentResult(LEAVE_CLASS, Bundle()) }
        .setNegativeButton(android.R.string.cancel, null)
        .create()

    companion object {
        // The listener must register under this exact key. The bundle carries nothing, so only the
        // result's arrival matters.
        const val LEAVE_CLASS = "leave_class"
    }
}
