/*
 * RecyclerView item animator that skips the change animation when both holders have view type 0.
 * It leaves every other change to DefaultItemAnimator.
 */
package app.ui.callbacks2

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class ExpressionItemAnimator : DefaultItemAnimator() {

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        preLayoutInfo: RecyclerView.ItemAnimator.ItemHolderInfo,
        postLayoutInfo: RecyclerView.ItemAnimator.ItemHolderInfo
    ): Boolean {
        if (oldHolder.itemViewType != 0 || newHolder.itemViewType != 0) {
            return super.animateChange(oldHolder, newHolder, preLayoutInfo, postLayoutInfo)
        }

        // Both holders report 0: finish the change without running the default animation
        endAnimation(oldHolder)
        endAnimation(newHolder)
        dispatchAnimationFinished(oldHolder)
        dispatchAnimationFinished(newHolder)

        // Returning false requests no later runPendingAnimations call for this change; that fits
        // because the finish was already dispatched above.
        return false
    }
}
