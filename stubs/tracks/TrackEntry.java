// Stand-in for a media3 track entry and its value.
package tracks;

public class TrackEntry {
    public final Object value;

    public TrackEntry(Object value) {
        this.value = value;
    }
}
