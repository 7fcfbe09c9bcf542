// Stand-in for a media3 timed item; timeUs may be C.TIME_UNSET.
package timeline;

public class TimedItem {
    public final long timeUs;

    public TimedItem(long timeUs) {
        this.timeUs = timeUs;
    }
}
