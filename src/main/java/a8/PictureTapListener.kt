package a8

import android.view.MotionEvent
import android.view.View

/** Hands where the picture was tapped to [onTap]. */
class PictureTapListener(private val onTap: (Float, Float) -> Unit) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) onTap(event.x, event.y)
        return true
    }
}
