// Stand-in for a media3 internal timed item (no public name); timeUs may be C.TIME_UNSET.
package timeline;

public class TimedItem {
    public final long timeUs;

    public TimedItem(long timeUs) {
        this.timeUs = timeUs;
    }
}
