/*
 * Fades and scales a view in or out as one animator set, and reports the set's start and end
 * through the optional callbacks of an AnimationConfig. animateIn and animateOut both hand run
 * mirrored ranges, and ViewAnimators builds the three property animators that play together.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

/** Callbacks of one animation. */
class AnimationConfig(val onStart: (() -> Any?)? = null, val onEnd: (() -> Any?)? = null)

/** Shows and hides views with a fade and scale. */
class AnimationRunner {
    /**
     * Alpha runs from 0 to 1 and scale from 0.4 to 1, so the view grows from 40% of its size while
     * it appears.
     */
    fun animateIn(view: View, config: AnimationConfig) = run(view, config, 0f, 1f, 0.4f, 1f)

    fun animateOut(view: View, config: AnimationConfig) = run(view, config, 1f, 0f, 1f, 0.4f)

    private fun run(view: View, config: AnimationConfig, fromAlpha: Float, toAlpha: Float, fromScale: Float, toScale: Float) {
        // Cancels any ViewPropertyAnimator on the view, so it does not write the same properties
        // while this set runs.
        view.animate()?.cancel()
        AnimatorSet().apply {
            playTogether(
                ViewAnimators.alpha(view, fromAlpha, toAlpha),
                ViewAnimators.scaleX(view, fromScale, toScale),
                ViewAnimators.scaleY(view, fromScale, toScale)
            )
            interpolator = DecelerateInterpolator()
            duration = view.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    config.onStart?.invoke()
                }

                // This also runs after a cancel, since a cancelled Animator still reports its end.
                override fun onAnimationEnd(animation: Animator) {
                    config.onEnd?.invoke()
                }
            })
        }.start()
    }
}

/** Property animators of a view. */
object ViewAnimators {
    fun alpha(view: View, from: Float, to: Float): ObjectAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, from, to)

    fun scaleX(view: View, from: Float, to: Float): ObjectAnimator = ObjectAnimator.ofFloat(view, View.SCALE_X, from, to)

    fun scaleY(view: View, from: Float, to: Float): ObjectAnimator = ObjectAnimator.ofFloat(view, View.SCALE_Y, from, to)
}
