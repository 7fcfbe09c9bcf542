/*
 * Animated show/hide helpers for a ConstraintLayout and a touch hook for a TextView, all driven
 * through AnimationRunner or touch events.
 */
package app.chatbot

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.animation.AnimationConfig
import app.animation.AnimationRunner

/**
 * Visibility is set before animating and again when the animation starts.
 */
internal fun ConstraintLayout.showLayout(animationRunner: AnimationRunner) {
    visibility = View.VISIBLE
    animationRunner.animateIn(this, AnimationConfig(onStart = {
        visibility = View.VISIBLE
    }))
}

/**
 * The layout stays visible while animating out and becomes GONE only when the animation ends.
 */
internal fun ConstraintLayout.hideLayout(animationRunner: AnimationRunner) {
    animationRunner.animateOut(this, AnimationConfig(onEnd = {
        visibility = View.GONE
    }))
}

@SuppressLint("ClickableViewAccessibility")
internal fun TextView.setOutsideTouchListener(onOutsideTouch: () -> Unit) {
    // ACTION_DOWN runs the callback and returns false, so it is not consumed; every other event
    // returns true and is consumed.
    setOnTouchListener { _, event ->
        if (event.action == MotionEvent.ACTION_DOWN) {
            onOutsideTouch()
            false
        } else {
            true
        }
    }
}
