// Stand-in for media3's TrackGroup: a group of tracks of one kind.
package media;

public final class TrackGroup {
    public final int length;

    public TrackGroup(int length) {
        this.length = length;
    }
}
