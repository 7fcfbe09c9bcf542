/*
 * Groups several unrelated callbacks in one class, with kind choosing the branch in onCompleted (0
 * versus other) and apply (10 versus other). The send, create and parse methods ignore kind. parse
 * builds ThreadInfo records and hands frame arrays to a SwitchingParser. The analytics-event
 * constructors fix kind at 6, 7 or 8 and discard their arguments, and the static helpers
 * concatenate strings and numbers without instance state.
 */
package app.callbacks;

import androidx.media3.exoplayer.analytics.AnalyticsListener;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import crashreport.ReportJsonParser;
import com.facebook.internal.FeatureManager;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.extractor.Extractor;
import com.google.common.base.Function;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import observable.Subject;
import parsing.SwitchingParser;
import report.ThreadInfo;
import com.google.android.datatransport.Transformer;

import android.util.JsonReader;

import com.facebook.internal.instrument.InstrumentManager;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.messaging.t_2;

import java.io.IOException;

public final class TaskHandler implements
        FeatureManager.Callback,
        ReportJsonParser.ObjectParser,
        ListenerSet.Event,
        ComponentFactory,
        Function,
        Transformer,
        Subject.Notification {

    /**
     * A value without its own case, such as the 8 set by the index constructor, makes apply take
     * the messaging-event branch.
     */
    public final int kind;

    public TaskHandler(int kind) {
        this.kind = kind;
    }

    public TaskHandler(AnalyticsListener.EventTime eventTime, int index) {
        this.kind = 8;
    }

    public TaskHandler(AnalyticsListener.EventTime eventTime, androidx.media3.common.Format format,
            DecoderReuseEvaluation evaluation) {
        this.kind = 6;
    }

    public TaskHandler(AnalyticsListener.EventTime eventTime, boolean flag) {
        this.kind = 7;
    }

    @Override
    public void invoke(Object obj) {
        AnalyticsListener listener = (AnalyticsListener) obj;
        // Every kind only checks the listener for null.
        switch (kind) {
            case 6:
                listener.getClass();
                return;
            case 7:
                listener.getClass();
                return;
            default:
                listener.getClass();
                return;
        }
    }

    @Override
    public void send(Subject.Observer observer, Subject subject, boolean z) {
        // The observer receives the subject, and the boolean flag is not used.
        observer.update(subject);
    }

    @Override
    public Object create(ComponentContainer container) {
        // Builds a new TransportRegistrar on every call and delegates to the factory of its third
        // component (index 2). If the list held fewer than three components, get(2) would throw
        // IndexOutOfBoundsException.
        return new TransportRegistrar().getComponents().get(2).getFactory().create(container);
    }

    @Override
    public void onCompleted(boolean isGranted) {
        // Kind 0 starts the SDK's instrumentation when granted. Any other kind enables ErrorMonitor
        // only when granted.
        if (kind != 0) {
            if (isGranted) {
                ErrorReportHandler.enable();
                return;
            }
            return;
        }
        if (isGranted) InstrumentManager.start();
    }

    @Override
    public Object apply(Object obj) {
        switch (kind) {
            case 10:
                // Returns the simple class name of the extractor that does the work, so a wrapper
                // around a FooExtractor yields "FooExtractor".
                Class delegateClass = ((Extractor) obj).getUnderlyingImplementation().getClass();
                return delegateClass.getSimpleName();
            default:
                MessagingClientEventExtension message = (MessagingClientEventExtension) obj;
                // getClass() makes a null message fail with NullPointerException here, before the
                // call below.
                message.getClass();
                return t_2.a(message);
        }
    }

    @Override
    public Object parse(JsonReader reader) throws IOException {
        // Reads one JSON object into a ThreadInfo; unknown keys are skipped with skipValue so the
        // reader stays on the next name.
        ThreadInfo.Builder build = new ThreadInfo.Builder();
        reader.beginObject();
        while (reader.hasNext()) {
            String nameString = reader.nextName();
            nameString.getClass();
            switch (nameString) {
                case "name":
                    build.setName(reader.nextString());
                    break;
                case "importance":
                    build.setImportance(reader.nextInt());
                    break;
                case "frames":
                    // frames is a JSON array, and ReportJsonParser.parseArray hands each element
                    // to a SwitchingParser built with kind 3.
                    build.setFrames(ReportJsonParser.parseArray(reader, new SwitchingParser(3)));
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return build.build();
    }

    /**
     * Same layout as SwitchingHandler.appendLong but finishes as a String, so ("t=", "us", 40)
     * gives "t=40us".
     */
    public static String concatWithLong(String str, String str2, long p) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(p);
        sb.append(str2);
        return sb.toString();
    }

    /**
     * Copies sb's current characters, so later changes to sb do not alter the returned string.
     */
    public static String appendBuilder(String str, StringBuilder sb) {
        StringBuilder sb2 = new StringBuilder(str);
        sb2.append(sb);
        return sb2.toString();
    }

    public static StringBuilder newBuilder(int p, String str, String str2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(p);
        sb.append(str2);
        return sb;
    }

    /**
     * Returns a builder holding the five strings in argument order, ready for further appends.
     */
    public static StringBuilder concatFive(String str, String str2, String str3, String str4, String str5) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        sb.append(str5);
        return sb;
    }

    /**
     * Appends in place in the order p1, str, p2, str2, so an empty builder with (3, " of ", 5, "")
     * ends as "3 of 5".
     */
    public static void appendAll(StringBuilder sb, int p1, String str, int p2, String str2) {
        sb.append(p1);
        sb.append(str);
        sb.append(p2);
        sb.append(str2);
    }
}
