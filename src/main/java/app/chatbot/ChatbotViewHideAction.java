/*
 * Dispatches five deferred actions by kind, with target cast to what each branch needs. Kind 0
 * fully hides a ConstraintLayout and kind 3 asks a view to redraw. The rest return values from a
 * lazy initializer, the secondary deferred value or a static helper on the target's class. Kinds 4
 * and above all take that last branch.
 */
package app.chatbot;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.skydoves.balloon.internals.ViewPropertyKt;

import deferred.DeferredValues;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import lazyinit.LazyInitializer;

public final class ChatbotViewHideAction implements Function0 {
    public final int kind;

    public final Object target;

    public ChatbotViewHideAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ConstraintLayout constraintLayout = (ConstraintLayout) this.target;
                // Alpha 0, GONE and a cleared animation together leave the layout transparent, out
                // of the layout pass and with no animation still running on it.
                constraintLayout.setAlpha(0.0f);
                constraintLayout.setVisibility(View.GONE);
                constraintLayout.clearAnimation();
                return Unit.INSTANCE;
            case 1:
                return LazyInitializer.initialize((LazyInitializer) this.target);
            case 2:
                return DeferredValues.createSecondary((DeferredValues) this.target);
            case 3:
                ((View) this.target).invalidate();
                return Unit.INSTANCE;
            default:
                return v2.L_2.d((v2.L_2) this.target);
        }
    }
}
