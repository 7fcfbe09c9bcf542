/*
 * Adapts one captured object to several unrelated callback interfaces. Each callback method casts
 * target to the type it needs and passes its own arguments along. All the interfaces share that
 * single field, so an instance works only through the callback whose cast matches what it was
 * built with. Any other callback throws ClassCastException.
 */
package app.callbacks;

import analytics.AnalyticsListener;
import deeplink.DeepLinkHandler;
import androidx.media3.common.util.ListenerSet;
import events.Payload;
import com.facebook.internal.FeatureManager;
import functional.ResultHandler;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import playback.PlaybackTracker;
import player.PlayerController;
import progress.ProgressListener;

import androidx.credentials.playservices.HiddenActivity;

import com.appsflyer.internal.AFa1tSDK;
import com.appsflyer.internal.AFd1vSDK;
import com.facebook.FacebookException;
import com.facebook.internal.instrument.errorreport.ErrorReportData;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Forwards a listener callback to a captured target. Which type the target has depends on the
 * callback that is invoked.
 */
public final class ForwardingCallback implements
        FeatureManager.Callback,
        PlaybackTracker.Listener,
        ListenerSet.Event,
        io.branch.referral.h_2.c_2,
        OnSuccessListener,
        ProgressListener,
        AFd1vSDK.AFa1ySDK {

    /**
     * May hold any object, and nothing checks it for null before the casts.
     */
    public final Object target;

    public ForwardingCallback(Object target) {
        this.target = target;
    }

    /**
     * Keeps only loadData, which invoke later hands to each analytics listener; the event time,
     * load info, error and cancel flag are dropped.
     */
    public ForwardingCallback(androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime eventTime, LoadEventInfo loadInfo, MediaLoadData loadData,
            IOException error, boolean wasCanceled) {
        this.target = loadData;
    }

    @Override
    public void onPosition(long position, Payload payload) {
        PlayerController.handlePosition((PlayerController) target, position, payload);
    }

    @Override
    public void b(JSONObject object, io.branch.referral.l_2 error) {
        DeepLinkHandler handler = (DeepLinkHandler) target;
        int marker = DeepLinkHandler.initMarker;
        // The error argument is not consulted, so the params are handed on even when an error
        // object is passed.
        handler.handleParams(object);
    }

    @Override
    public void onCompleted(boolean isGranted) {
        String name = (String) target;
        Object marker = FacebookException.Companion;
        // Only a granted result writes a report, and an exception thrown while saving is caught
        // here, so it never reaches the caller.
        if (isGranted) {
            try {
                new ErrorReportData(name).save();
            } catch (Exception e) {}
        }
    }

    @Override
    public void invoke(Object o) {
        // The same MediaLoadData goes to every listener the event is dispatched to, and each o
        // must be an AnalyticsListener.
        MediaLoadData loadData = (MediaLoadData) target;
        ((AnalyticsListener) o).onLoadData(loadData);
    }

    @Override
    public void onConfigurationChanged(boolean isGranted) {
        AFa1tSDK.a((AFa1tSDK) target, isGranted);
    }

    @Override
    public void onSuccess(Object o) {
        // The success result is forwarded unchanged to the wrapped handler.
        ResultHandler handler = (ResultHandler) target;
        Object marker = HiddenActivity.Companion;
        handler.invoke(o);
    }
}
