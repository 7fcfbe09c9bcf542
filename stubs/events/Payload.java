// Stand-in for the media3 sample payload that goes with a playback position (internal, no public name).
package events;

public class Payload {
}
