// Stand-in for media3's PlaybackParameters.
package media;

public final class PlaybackSpeed {
    public final float speed;

    public PlaybackSpeed(float speed) {
        this.speed = speed;
    }
}
