// Stand-in for media3's decoder counters (obfuscated L0.h_2), the payload of a video event.
package L0;

public final class h_2 {
}
