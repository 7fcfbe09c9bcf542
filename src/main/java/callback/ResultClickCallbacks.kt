package callback

import android.view.View

/**
 * A binding's click callback, passed back to the binding.
 */
class ResultClickCallbacks(private val listener: Listener, private val sourceId: Int) : View.OnClickListener {

    override fun onClick(v: View?) = listener.onContinueClick()

    interface Listener {
        fun onContinueClick()
    }
}
