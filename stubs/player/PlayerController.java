// Stand-in for a media3 player internal (no public name): handlePosition records the latest position and payload.
package player;

import events.Payload;

public class PlayerController {
    public long position;
    public Payload payload;

    public static void handlePosition(PlayerController controller, long position, Payload payload) {
        controller.position = position;
        controller.payload = payload;
    }
}
