/*
 * Touch listener with two behaviours chosen by kind; it always returns false, so the touched view
 * still handles the event itself. Kind 0 runs a callback when a press lands on a TextView that has
 * no selection. Any other kind cancels an animator as soon as the ScrollView is touched and then
 * clears that ScrollView's touch listener.
 */
package app.chatbot;

import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

public final class ChatbotDismissTouchListener implements View.OnTouchListener {
    public final int kind;

    public final Object target;

    public final Object argument;

    public ChatbotDismissTouchListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                TextView textView = (TextView) this.target;
                Function0 function0 = (Function0) this.argument;
                // Only reacts to a press while no text is selected
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && textView.getSelectionStart() == -1 && textView.getSelectionEnd() == -1) {
                    function0.invoke();
                    break;
                }
                break;
            default:
                ObjectAnimator objectAnimator = (ObjectAnimator) this.target;
                ScrollView scrollView = (ScrollView) this.argument;
                objectAnimator.cancel();
                // Clearing the listener makes this one-shot: after the first touch, later touches
                // no longer reach this code and the animator is not cancelled again.
                scrollView.setOnTouchListener(null);
                break;
        }
        return false;
    }
}
