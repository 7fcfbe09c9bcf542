/*
 * Creates chat-row view holders for a RecyclerView: each view type from 0 to 6 maps to its own
 * layout resource. Every holder binds through MessageItemBinder in variant 0 with this fragment
 * and RecyclerView. Any other view type throws IllegalArgumentException, so the adapter's view
 * types must stay within that range.
 */
package app.chatbot

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.viewholder.BoundMVVMViewHolder
import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotFragment

class MessageViewHolderFactory(
    val recyclerView: RecyclerView,
    val fragment: ChatbotFragment
) : Function2<ViewGroup, Int, BoundMVVMViewHolder<*>> {
    override fun invoke(parent: ViewGroup, viewType: Int): BoundMVVMViewHolder<*> {
        // Layout resource per view type
        return BoundMVVMViewHolder<Any?>(
            parent, when (viewType) {
                0 -> 2131558583
                1 -> 2131558584
                2 -> 2131558588
                3 -> 2131558587
                4 -> 2131558585
                5 -> 2131558586
                6 -> 2131558578
                else -> throw IllegalArgumentException("Wrong itemView type")
            }, MessageItemBinder(fragment, recyclerView, 0)
        )
    }
}
