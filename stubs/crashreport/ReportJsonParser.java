// Stand-in for Crashlytics' report JSON transform (firebase-crashlytics is not in this build): parses arrays of objects with an ObjectParser.
package crashreport;

import android.util.JsonReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ReportJsonParser {
    public interface ObjectParser {
        Object parse(JsonReader reader) throws IOException;
    }

    public static List<Object> parseArray(JsonReader reader, ObjectParser parser) throws IOException {
        List<Object> items = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) items.add(parser.parse(reader));
        reader.endArray();
        return items;
    }
}
