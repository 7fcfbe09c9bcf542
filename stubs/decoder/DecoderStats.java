// Stand-in for media3's DecoderCounters, as the playback listeners pass them on.
package decoder;

public final class DecoderStats {
    public int renderedOutputBufferCount;
}
