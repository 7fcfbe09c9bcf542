/*
 * Binding for a third-party login row whose root view is itself the login button.
 */
package app.drarinex.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import com.xeropan.student.custom_view.button.CustomButton
import databinding.RowBinding

class ThirdPartyLoginItemBinding(component: DataBindingComponent?, root: View) : RowBinding(root) {
    /**
     * A plain cast, so a root that is not a CustomButton throws ClassCastException when the
     * binding is created.
     */
    @JvmField val loginButton: CustomButton = root as CustomButton
}
