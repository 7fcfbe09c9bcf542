package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import app.databinding.ChatBinding
import com.xeropan.student.R

/** One chip under the conversation. */
class ChatbotHelpBinding(component: DataBindingComponent?, root: View) : ChatBinding(root) {
    @JvmField val helpLabel: TextView = find(R.id.helpLabel)
}
