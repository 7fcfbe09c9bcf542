/*
 * Runs one of six two-argument actions, chosen by the index fixed at construction, using the
 * captured payload. Two branches build a bound view holder for a parent ViewGroup and return it.
 * The others show a link-error dialog, forward a selection or a tapped position to a view model,
 * or read a product from a result bundle and hand it to a callback. Arguments a branch does not
 * need are ignored, and arguments of the wrong type fail at the cast.
 */
package app.dispatch3

import app.viewholder.BoundMVVMViewHolder as BindingViewHolder

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup

import com.xeropan.student.R
import com.xeropan.student.feature.dashboard.learning.exercise.drag_and_drop.DragAndDropFragment
import com.xeropan.student.feature.dashboard.learning.exercise.drag_and_drop.DragAndDropUiEvent
import com.xeropan.student.feature.dashboard.learning.lesson_item_container.LessonItemContainerFragment
import com.xeropan.student.feature.dashboard.settings.settings_list.SettingsFragment
import com.xeropan.student.model.billing.Product

import common.IndexedAction

import databinding.SettingsItemBinding

import dialogs.ErrorDialogData

import familyplan.ProductSelectedCallback

import kotlin.Unit

import options.OptionsViewModel

import androidx.core.os.BundleCompat

import selection.SelectionViewModel

import shared.IndexedClickListener

import units.Dimensions

// Two-argument function whose body is selected by [index]; [payload] is its captured receiver.
class CodedFunction2(@JvmField val payload: Any, @JvmField val index: Int) : Function2<Any?, Any?, Any?> {
    public override fun invoke(arg1: Any?, arg2: Any?): Any? {
        when (index) {
            0 -> {
                val lessonItemContainerFragment: LessonItemContainerFragment = payload as LessonItemContainerFragment
                // Both arguments are ignored. The dialog's two texts come from string resources
                // read through the fragment, so the fragment must be attached to a context when
                // this runs.
                lessonItemContainerFragment.viewModel().showErrorDialog(ErrorDialogData(lessonItemContainerFragment.getString(R.string.neptun_link_error), lessonItemContainerFragment.getString(R.string.neptun_link_app_download_instruction_credential)))
                return Unit
            }
            1 -> {
                val settingsFragment: SettingsFragment = payload as SettingsFragment
                val viewGroup: ViewGroup = arg1 as ViewGroup
                // Builds a holder for the given layout id under the parent. The click listener is
                // set only when the binding is a SettingsItemBinding; otherwise the holder is
                // returned without one.
                val holder = BindingViewHolder<Any>(viewGroup, 2131558455)
                val itemBinding: SettingsItemBinding? = holder.binding as? SettingsItemBinding
                if (itemBinding != null) {
                    // IndexedClickListener with index 2 routes the item click back to the fragment
                    // together with this holder.
                    itemBinding.setOnItemClick(IndexedClickListener(2, settingsFragment, holder))
                }
                return holder
            }
            2 -> {
                val dragAndDropFragment: DragAndDropFragment = payload as DragAndDropFragment
                // Only the second argument is used, and a null position is skipped without sending
                // an event.
                val position: Int? = arg2 as Int?
                if (position != null) {
                    dragAndDropFragment.viewModel.onUiEvent(DragAndDropUiEvent.TargetSelected(position))
                }
                return Unit
            }
            3 -> {
                val optionsViewModel: OptionsViewModel = payload as OptionsViewModel
                val viewGroup: ViewGroup = arg1 as ViewGroup
                // The holder's click goes to an IndexedAction on the options view model with index
                // 4.
                val holder = BindingViewHolder<Any>(viewGroup, 2131558628, onClick = IndexedAction(optionsViewModel, 4))
                // Sets the root height to 56 dp, converted to pixels by Dimensions.dpToPx,
                // overriding the height the layout gave it.
                holder.binding.root.layoutParams.height = Dimensions.dpToPx(56)
                return holder
            }
            4 -> {
                val selectionViewModel: SelectionViewModel = payload as SelectionViewModel
                // arg2 must be a non-null Int here; a null value or another type throws at the
                // cast.
                selectionViewModel.onItemSelected(arg2 as Int)
                return Unit
            }
            else -> {
                val callback: ProductSelectedCallback = payload as ProductSelectedCallback
                // Only the bundle in arg2 is read. The callback runs only when a Product is stored
                // under FAMILY_PRODUCT_INFO_PRODUCT, so a missing key produces no call.
                val bundle: Bundle = arg2 as Bundle
                // From API 33 the product is read through BundleCompat. Older versions use
                // the untyped getParcelable and drop any value that is not a Product.
                val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
                    BundleCompat.getParcelable(bundle, "FAMILY_PRODUCT_INFO_PRODUCT", Product::class.java)
                } else {
                    val stored: Parcelable? = bundle.getParcelable("FAMILY_PRODUCT_INFO_PRODUCT")
                    stored as? Product
                }
                val product: Product? = parcelable as Product?
                if (product != null) {
                    callback.invoke(product)
                }
                return Unit
            }
        }
    }
}
