/*
 * Spaces list rows through item offsets, turning dp into pixels with the screen density. A
 * horizontal LinearLayoutManager spaces along x; any other layout manager spaces along y.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Keeps [edgeDp] before the first and after the last row, and [spacingDp] between rows, along the list. */
class SpacingDecoration(private val edgeDp: Int, private val spacingDp: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val density = view.resources.displayMetrics.density
        val position = parent.getChildAdapterPosition(view)
        // With edgeDp 16, spacingDp 8 and density 2, the first row gets 32 px before it and the
        // others 16 px. The last row also gets 32 px after it.
        val before = ((if (position == 0) edgeDp else spacingDp) * density).toInt()
        val after = if (position == state.itemCount - 1) (edgeDp * density).toInt() else 0
        if ((parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL) outRect.set(before, 0, after, 0)
        else outRect.set(0, before, 0, after)
    }
}
