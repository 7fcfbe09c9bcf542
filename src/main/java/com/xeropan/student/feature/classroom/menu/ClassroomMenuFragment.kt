/*
 * Shows the classroom menu entries as a list in a bottom sheet. The view model's menuItems flow
 * feeds a ListAdapter over a plain RecyclerView, and each row's text comes from the item's title
 * resource. MenuActionsCollector handles what the entries trigger. Both collections start in
 * onViewCreated on the view lifecycle scope, so they end when the view is destroyed.
 */
package com.xeropan.student.feature.classroom.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.viewholder.BoundMVVMViewHolder
import brivofen.ClassroomMenuItem
import brivofen.ClassroomMenuViewModel
import brivofen.ClassroomMenuViewModelImpl
import brivofen.MenuActionsCollector
import brivofen.ScreenInvoker
import com.xeropan.student.architecture.base.BaseBottomSheetDialogFragment
import databinding.TextRowBinding
import kotlinx.coroutines.launch

/** The classroom menu: one row per entry; choosing Leave closes it and asks to confirm leaving. */
class ClassroomMenuFragment : BaseBottomSheetDialogFragment() {
    /**
     * Created lazily so the base class's viewModelFactory is used only when first needed. It is
     * looked up by the Impl class but typed as the interface.
     */
    val viewModel: ClassroomMenuViewModel by lazy { ViewModelProvider(this, viewModelFactory)[ClassroomMenuViewModelImpl::class.java] }

    /**
     * The suppression covers the cast in onCreateViewHolder, because ScreenInvoker's result is not
     * typed by item.
     */
    @Suppress("UNCHECKED_CAST")
    private val adapter = object : ListAdapter<ClassroomMenuItem, BoundMVVMViewHolder<ClassroomMenuItem>>(object : DiffUtil.ItemCallback<ClassroomMenuItem>() {
        // Items are compared by equality both for identity and for content, so any changed item
        // counts as a different row, removed and inserted rather than updated.
        override fun areItemsTheSame(oldItem: ClassroomMenuItem, newItem: ClassroomMenuItem) = oldItem == newItem
        override fun areContentsTheSame(oldItem: ClassroomMenuItem, newItem: ClassroomMenuItem) = oldItem == newItem
    }) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ScreenInvoker(this@ClassroomMenuFragment, 0)(parent, viewType) as BoundMVVMViewHolder<ClassroomMenuItem>

        // The title is a string resource id resolved with the fragment's getString. The holder's
        // binding is cast to TextRowBinding, and any other binding type throws ClassCastException.
        override fun onBindViewHolder(holder: BoundMVVMViewHolder<ClassroomMenuItem>, position: Int) {
            (holder.binding as TextRowBinding).text = getString(getItem(position).title)
            holder.bind(getItem(position))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@ClassroomMenuFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // The list collection runs in its own child coroutine, so it proceeds alongside
            // collectActions, which is called in the parent coroutine.
            launch { viewModel.menuItems.collect { adapter.submitList(it) } }
            MenuActionsCollector(this@ClassroomMenuFragment).collectActions()
        }
    }
}
