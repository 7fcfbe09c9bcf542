// Stand-in for a media3 internal track entry (no public name) and its value.
package tracks;

public class TrackEntry {
    public final Object value;

    public TrackEntry(Object value) {
        this.value = value;
    }
}
