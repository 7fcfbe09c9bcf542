// Stand-in for media3's SubtitleParser: Factory makes caption parsers.
package captions

interface CaptionParser {
    interface Factory
}
