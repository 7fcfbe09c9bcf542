package databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import com.xeropan.student.R

/** The settings row of the sign-in buttons (settings_auth). */
class SettingsAuthBinding(component: DataBindingComponent?, root: View) : RowBinding(root) {
    @JvmField val authButtons: RecyclerView = root as RecyclerView
}

/** The logout row (settings_logout). */
class SettingsLogoutBinding(component: DataBindingComponent?, root: View) : RowBinding(root) {
    @JvmField val logoutButton: Button = root as Button
}

/** The user-support row (settings_user_id): its buttons run the click variables. */
class SettingsUserIdBinding(component: DataBindingComponent?, root: View) : RowBinding(root) {
    private val supportEmail: View = root.findViewById(R.id.settings_support_email)!!
    private val copyUserId: View = root.findViewById(R.id.settings_copy_user_id)!!

    var emailClick: (() -> Unit)? = null
        set(value) {
            field = value
            supportEmail.setOnClickListener { value?.invoke() }
        }

    var copyClick: (() -> Unit)? = null
        set(value) {
            field = value
            copyUserId.setOnClickListener { value?.invoke() }
        }
}

/** An answer row of an exercise (answer_item). */
class AnswerItemBinding(component: DataBindingComponent?, root: View) : RowBinding(root) {
    @JvmField val answerText: TextView = root as TextView
}
