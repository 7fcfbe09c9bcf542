// Stand-in for media3's LoadEventInfo: where a load came from.
package loading;

public class LoadInfo {
}
