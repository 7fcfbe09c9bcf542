/*
 * Defers one action to whichever thread calls run. A constructor stores a target and a kind, and
 * run casts the target to the type that kind needs before calling it. Kinds 0 to 14 each have
 * their own case, and every other value falls to the default. If the target's type does not match
 * the kind, run throws ClassCastException.
 */
package app.callbacks;

import android.app.Activity;

import androidx.credentials.exceptions.GetCredentialUnknownException;
import androidx.credentials.playservices.controllers.GetSignInIntent.CredentialProviderGetSignInIntentController;
import video.VideoSinkListener;

import com.airbnb.lottie.K_2;
import com.appsflyer.internal.AFa1tSDK;
import com.appsflyer.internal.AFd1mSDK;
import com.facebook.GraphRequest;
import com.google.firebase.messaging.B_2;
import com.xeropan.student.feature.dashboard.learning.exercise.image_descriptor.ImageDescriptorFragment;

import compat.ActivityRecreator;
import androidx.credentials.CredentialManagerCallback;
import scheduling.TaskScheduler;
import tokens.TokenRegistry;

/**
 * Runs an action on a captured target; the action is chosen by {@link #kind}.
 */
public final class TaskRunnable2 implements Runnable {

    public final int kind;
    public final Object target;
    /**
     * Only kind 0 reads these, and only the progress constructor sets them, so the other
     * constructors leave both at zero.
     */
    private long current;
    private long total;

    /**
     * The source is not stored; only the listener is kept, for kind 6.
     */
    public TaskRunnable2(androidx.media3.exoplayer.video.c_2.d_2 source, VideoSinkListener listener) {
        this.kind = 6;
        this.target = listener;
    }

    /**
     * The callback runs under kind 0 with the progress values.
     */
    public TaskRunnable2(GraphRequest.OnProgressCallback callback, long current, long total) {
        this.kind = 0;
        this.target = callback;
        this.current = current;
        this.total = total;
    }

    /**
     * The caller must pair kind with a target of the matching type, and kind 0 built here reports
     * progress 0 of 0.
     */
    public TaskRunnable2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((GraphRequest.OnProgressCallback) target).onProgress(current, total);
                return;
            case 1:
                TaskScheduler.runQueued((TaskScheduler) target);
                return;
            case 2:
                Activity activity = (Activity) target;
                // An activity that is already finishing is left alone. Otherwise ActivityRecreator
                // gets the first try, and activity.recreate() runs only when that returns false.
                if (!activity.isFinishing() && !ActivityRecreator.recreate(activity)) {
                    activity.recreate();
                }
                return;
            case 3:
                TokenRegistry.runScheduled((TokenRegistry) target);
                return;
            case 4:
                androidx.media3.exoplayer.source.o_2.u((androidx.media3.exoplayer.source.o_2) target);
                return;
            case 5:
                ImageDescriptorFragment.runPosted((ImageDescriptorFragment) target);
                return;
            case 6:
                ((VideoSinkListener) target).onFirstFrameRendered();
                return;
            case 7:
                androidx.activity.o_2.a((androidx.activity.o_2) target);
                return;
            // Reports the failure through the controller's own callback instead of throwing,
            // always with the same unknown-error exception.
            case 8:
                ((CredentialProviderGetSignInIntentController) target).getCallback().onError(new GetCredentialUnknownException("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."));
                return;
            // Completes the credential callback with a null result.
            case 9:
                ((CredentialManagerCallback) target).onResult(null);
                return;
            case 10:
                com.google.firebase.installations.a_2.b((com.google.firebase.installations.a_2) target);
                return;
            case 11:
                ((K_2) target).e();
                return;
            case 12:
                AFa1tSDK.d((AFa1tSDK) target);
                return;
            case 13:
                ((AFd1mSDK) target).getMonetizationNetwork();
                return;
            case 14:
                B_2.a((B_2) target);
                return;
            // Any kind outside 0 to 14, negative values included, lands here.
            default:
                androidx.work.impl.background.systemalarm.c_2.b((androidx.work.impl.background.systemalarm.c_2) target);
                return;
        }
    }
}
