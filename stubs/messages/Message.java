// Stand-in for the messaging SDK's client event.
package messages;

public class Message {
    public final String event;

    public Message(String event) {
        this.event = event;
    }

    @Override
    public String toString() {
        return event;
    }
}
