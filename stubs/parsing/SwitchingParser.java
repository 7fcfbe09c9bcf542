// Stand-in for Crashlytics' report parsers (firebase-crashlytics is not in this build); kind 3 reads one stack frame as its name/value pairs.
package parsing;

import android.util.JsonReader;
import android.util.JsonToken;
import crashreport.ReportJsonParser;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SwitchingParser implements ReportJsonParser.ObjectParser {
    public final int kind;

    public SwitchingParser(int kind) {
        this.kind = kind;
    }

    @Override
    public Object parse(JsonReader reader) throws IOException {
        Map<String, Object> frame = new LinkedHashMap<>();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            JsonToken token = reader.peek();
            if (token == JsonToken.NUMBER) frame.put(name, reader.nextLong());
            else if (token == JsonToken.STRING) frame.put(name, reader.nextString());
            else reader.skipValue();
        }
        reader.endObject();
        return frame;
    }
}
