// Stand-in for an unidentified shrunk library observable (no public name): a Notification tells an Observer that the Subject changed.
package observable;

public class Subject {
    public interface Observer {
        void update(Subject subject);
    }

    public interface Notification {
        void send(Observer observer, Subject subject, boolean changed);
    }
}
