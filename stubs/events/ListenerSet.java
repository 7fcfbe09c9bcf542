// Stand-in for media3's ListenerSet: an Event is sent to each listener.
package events;

public final class ListenerSet {
    public interface Event {
        void invoke(Object listener);
    }
}
