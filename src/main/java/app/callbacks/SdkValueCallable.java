package app.callbacks;

import com.facebook.FacebookSdk;

import java.util.concurrent.Callable;

public final class SdkValueCallable implements Callable {

    @Override
    public Object call() {
        // FacebookSdk.d() is read when call() runs, not when the callable is built.
        return FacebookSdk.d();
    }
}
