// Stand-in for media3's DecoderReuseEvaluation.
package decoding;

public class DecoderEvaluation {
}
