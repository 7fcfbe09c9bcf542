package app.ui.callbacks2

import androidx.recyclerview.widget.RecyclerView

/**
 * Skips change animations when both holders report f == 0 and uses the base behaviour otherwise.
 */
class ExpressionItemAnimator : androidx.recyclerview.widget.h_2() {

    override fun b(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        preLayoutInfo: RecyclerView.ItemAnimator.ItemHolderInfo,
        postLayoutInfo: RecyclerView.ItemAnimator.ItemHolderInfo
    ): Boolean {
        // A nonzero f on either holder is enough to use the inherited change handling.
        if (oldHolder.f != 0 || newHolder.f != 0) {
            return super.b(oldHolder, newHolder, preLayoutInfo, postLayoutInfo)
        }

        // Both holders report 0: finish the change without running the default animation
        j(oldHolder)
        j(newHolder)
        h(oldHolder)
        h(newHolder)

        return false
    }
}
