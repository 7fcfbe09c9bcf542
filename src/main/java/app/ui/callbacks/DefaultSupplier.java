package app.ui.callbacks;

import com.skydoves.balloon.Balloon;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import state.UiState;

/** Supplies a fixed value chosen by kind. */
public final class DefaultSupplier implements Function0 {
    /**
     * 0 yields Unit.INSTANCE, 1 yields a main-thread Handler (Balloon's lazy handler), and any other value yields the
     * UiState.Default singleton.
     */
    public final int kind;

    public DefaultSupplier(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return new android.os.Handler(android.os.Looper.getMainLooper());
            default:
                return UiState.Default.INSTANCE;
        }
    }
}
