// Stand-in for the media3 sample payload that goes with a playback position.
package events;

public class Payload {
}
