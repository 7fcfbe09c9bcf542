// Stand-in for an appcompat search field internal (obfuscated e0_2): shows or hides the soft keyboard.
package androidx.appcompat.widget

import android.view.View
import android.view.inputmethod.InputMethodManager

class e0_2(@JvmField val view: View) {
    fun d(visible: Boolean) {
        val imm = view.context.getSystemService(InputMethodManager::class.java) ?: return
        if (visible) imm.showSoftInput(view, 0) else imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
