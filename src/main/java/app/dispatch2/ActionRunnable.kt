/*
 * Defers one of six actions to a later run() call, chosen by the kind code. Each branch casts the
 * three stored slots back to the types it needs, so a creator must place the right objects in each
 * slot or the casts fail. Any kind outside 0 through 4 updates a Balloon anchored to the payload
 * view with zero offsets.
 */
package app.dispatch2

import core.JsBridge

import app.chatbot.ChatbotStateAction
import app.chatbot.ChatState

import layout.LayoutController
import layout.LayoutQueue

import app.animation.AnimationConfig

import views.ViewAction

import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView

import com.skydoves.balloon.Balloon
import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotFragment

import java.util.ArrayList

class ActionRunnable : Runnable {
    @JvmField
    val kind: Int
    @JvmField
    val target: Any?
    @JvmField
    val extra: Any?
    @JvmField
    val payload: Any?

    constructor(target: LayoutController?, entry: LayoutQueue.Entry?, task: Runnable?) {
        // Kind 3 is fixed here, with the entry going to extra and the task to payload, which
        // matches the order in which run() reads them.
        kind = 3
        this.target = target
        extra = entry
        payload = task
    }

    constructor(target: Any?, payload: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.payload = payload
        this.extra = extra
    }

    override fun run() {
        when (kind) {
            0 -> TaskRunner.execute(target as TaskRunner?, payload as Runnable?, extra as SafeExecutor.ErrorHandler?)
            1 -> JsBridge.send(target as JsBridge?, payload as String?, extra as String?)
            2 -> {
                val fragment = target as ChatbotFragment
                val layout = payload as FrameLayout
                val state = extra as ChatState?
                val runner = fragment.animationRunner
                runner.animateIn(layout, AnimationConfig(ViewAction(layout, 1), ChatbotStateAction(0, fragment, state)))
            }
            3 -> LayoutController.process(target as LayoutController?, extra as LayoutQueue.Entry?, payload as Runnable?)
            // Arguments are joined with commas using their toString forms, without quoting:
            // payload "f" with extra [1, 2] becomes javascript:f(1,2).
            4 -> (target as WebView).loadUrl(
                "javascript:" + (payload as String?) + "(" + (extra as ArrayList<*>).joinToString(",") + ")"
            )
            else -> (target as Balloon).update(payload as View, 0, 0)
        }
    }
}
