/*
 * Bundles small, unrelated handlers behind one class, where kind, fixed at construction, picks the
 * behaviour of onCompleted and apply. The parse, extract, getConstructor and isSatisfied methods
 * ignore kind. The analytics-event constructors pin kind to 4, 7 or 8 and drop their arguments,
 * while the others take kind from the caller. The static helpers at the end build strings, hashes
 * and settings without touching instance state.
 */
package app.callbacks;

import androidx.media3.exoplayer.analytics.AnalyticsListener;
import conditions.Condition;
import crashreport.ReportJsonParser;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.common.util.ListenerSet;
import extractors.ExtensionExtractors;
import androidx.media3.extractor.Extractor;
import com.facebook.internal.FeatureManager;
import com.google.common.base.Function;
import options.OptionsBuilder;
import report.FilePayload;
import settings.Settings;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.common.C;
import tracks.TrackEntry;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import android.content.Context;
import android.os.Build;
import android.util.Base64;
import android.util.JsonReader;

import com.facebook.appevents.AppEventsManager;
import com.facebook.internal.instrument.crashreport.CrashHandler;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class SwitchingHandler implements
        FeatureManager.Callback,
        ListenerSet.Event,
        ReportJsonParser.ObjectParser,
        LibraryVersionComponent.VersionExtractor<Context>,
        Function,
        ExtensionExtractors.Loader.ConstructorSupplier,
        Condition.Check {

    /**
     * onCompleted tests this for 0 and apply tests it for 11. Any value without a case of its own
     * takes the default branch.
     */
    public final int kind;

    public SwitchingHandler(int kind) {
        this.kind = kind;
    }

    public SwitchingHandler(int index, long value, AnalyticsListener.EventTime eventTime) {
        this.kind = 8;
    }

    public SwitchingHandler(AnalyticsListener.EventTime eventTime, androidx.media3.common.Format format,
            DecoderReuseEvaluation evaluation) {
        this.kind = 4;
    }

    public SwitchingHandler(AnalyticsListener.EventTime eventTime, Object state, int kind) {
        this.kind = kind;
    }

    public SwitchingHandler(AnalyticsListener.EventTime eventTime, boolean flag) {
        this.kind = 7;
    }

    @Override
    public boolean isSatisfied() {
        // The condition is reported as unmet whatever kind is.
        return false;
    }

    @Override
    public void invoke(Object obj) {
        AnalyticsListener listener = (AnalyticsListener) obj;
        // Every kind only checks the listener for null.
        switch (kind) {
            case 4:
                listener.getClass();
                return;
            case 5:
                listener.getClass();
                return;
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
    public Constructor getConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Looks up the FLAC extension by reflection and returns the extractor's single-int
        // constructor only when FlacLibrary.isAvailable() returns TRUE, and null otherwise. A null
        // result from isAvailable also counts as unavailable. If the classes are absent,
        // ClassNotFoundException propagates to the caller.
        Object invoke = Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable", null).invoke(null, null);
        if (Boolean.TRUE.equals(invoke)) {
            return Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(Extractor.class).getConstructor(Integer.TYPE);
        }
        return null;
    }

    @Override
    public void onCompleted(boolean isGranted) {
        // Kind 0 starts the SDK's app-event features when granted. Any other kind enables
        // CrashMonitor when granted and does nothing when denied.
        if (kind != 0) {
            if (isGranted) {
                CrashHandler.enable();
                return;
            }
            return;
        }
        if (isGranted) AppEventsManager.start();
    }

    @Override
    public Object apply(Object obj) {
        switch (kind) {
            // Kind 11 reads a TrackEntry. Every other kind expects a CuesWithTiming.
            case 11:
                return ((TrackEntry) obj).value;
            default:
                // A cue starting at 2000000 microseconds yields 2000000L, and one with an unset
                // start yields 0L. Either way the value comes back boxed as a Long.
                long timeUs = ((CuesWithTiming) obj).startTimeUs;
                // An unset time is reported as zero.
                if (timeUs == C.TIME_UNSET) {
                    return 0L;
                }
                return timeUs;
        }
    }

    @Override
    public Object parse(JsonReader reader) throws IOException {
        // Reads exactly one JSON object into a FilePayload. A key that is absent leaves that
        // builder field unset.
        FilePayload.Builder build = new FilePayload.Builder();
        reader.beginObject();
        while (reader.hasNext()) {
            String nameString = reader.nextName();
            nameString.getClass();
            if (nameString.equals("filename")) {
                build.setFilename(reader.nextString());
            } else if (nameString.equals("contents")) {
                // contents arrives as Base64 text and is decoded with Android's flag 2 (NO_WRAP),
                // so the bytes land in the payload directly.
                build.setContents(Base64.decode(reader.nextString(), 2));
            } else {
                // Unrecognised keys must have their value consumed, or the next nextName call
                // would fail on the unread value.
                reader.skipValue();
            }
        }
        reader.endObject();
        return build.build();
    }

    /**
     * Checks features in a fixed order and returns the first match, so a device reporting both
     * television and watch features yields "tv". The automotive and embedded checks reach the
     * package manager only at API 23 and 26 or above, because && short-circuits. An empty string
     * means no feature matched.
     */
    @Override
    public String extract(Context context) {
        int currentApiVersion = Build.VERSION.SDK_INT;
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
            return "tv";
        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            return "watch";
        } else if ((currentApiVersion >= 23) && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
            return "auto";
        } else if ((currentApiVersion >= 26) && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
            return "embedded";
        } else {
            return "";
        }
    }

    /**
     * Adds p1 to the string's hash, then multiplies by p2 in int arithmetic, wrapping on overflow.
     * For example, "a" (hash 97) with p1 3 and p2 31 gives 3100. A null str throws
     * NullPointerException.
     */
    public static int combineHash(int p1, int p2, String str) {
        return (str.hashCode() + p1) * p2;
    }

    /**
     * For example, (5, "x=", ";") gives "x=5;".
     */
    public static String concatWithInt(int p, String str, String str2) {
        return str + p + str2;
    }

    /**
     * Interleaves the values as str, p1, str2, p2, so (1, 2, "a", "b") gives "a1b2".
     */
    public static String concatWithInts(int p1, int p2, String str, String str2) {
        return str + p1 + str2 + p2;
    }

    /**
     * Returns the builder rather than a String so callers can keep appending; ("t=", "us", 40)
     * holds "t=40us".
     */
    public static StringBuilder appendLong(String str, String str2, long p) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(p);
        sb.append(str2);
        return sb;
    }

    /**
     * The passed builder is modified, so it still carries these options after the call returns.
     */
    public static Settings buildWith(int p, Settings.Builder builder) {
        OptionsBuilder options = OptionsBuilder.newBuilder();
        options.setValue(p);
        builder.setOptions(options.build());
        return builder.build();
    }
}
