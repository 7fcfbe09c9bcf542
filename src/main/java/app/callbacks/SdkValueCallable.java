package app.callbacks;

import com.facebook.FacebookSdk;

import java.util.concurrent.Callable;

public final class SdkValueCallable implements Callable {

    @Override
    public Object call() {
        // The cache directory is read when call() runs, not when the callable is built.
        return FacebookSdk.getApplicationContext().getCacheDir();
    }
}
