/*
 * Dialog whose only state is the InfoType that newInstance stores in its arguments. Both the
 * message and the dismissal result read the type back from the arguments, so it survives
 * recreation.
 */
package com.xeropan.student.feature.billing.info

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.xeropan.student.R
import feature.dashboard.DashboardFragment

/** Tells the user about [InfoType]; closing it hands the type back under INFO_CLOSED. */
class InfoDialogFragment : DialogFragment() {
    /**
     * Throws if the fragment was not built by newInstance: requireArguments fails without
     * arguments, and the cast fails without the key.
     */
    @Suppress("DEPRECATION")
    private val type get() = requireArguments().getSerializable(KEY_INFO_TYPE) as InfoType

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setMessage(if (type is InfoType.WelcomeDktParent) R.string.info_welcome_dkt_parent else R.string.info_restore_purchase_success)
        .setPositiveButton(android.R.string.ok, null)
        .create()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The result goes to the parent fragment manager. The listener must therefore be
        // registered on the manager that showed this dialog, such as a parent fragment's
        // childFragmentManager.
        parentFragmentManager.setFragmentResult(DashboardFragment.INFO_CLOSED, bundleOf(KEY_INFO_TYPE to type))
    }

    companion object {
        const val KEY_INFO_TYPE = "infoType"

        fun newInstance(type: InfoType) = InfoDialogFragment().apply { arguments = bundleOf(KEY_INFO_TYPE to type) }
    }
}
