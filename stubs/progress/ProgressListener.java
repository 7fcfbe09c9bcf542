// Stand-in for an SDK progress-listener marker.
package progress;

public interface ProgressListener {
}
