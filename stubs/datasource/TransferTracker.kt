// Stand-in for media3's TransferListener callback marker.
package datasource

interface TransferTracker {
    interface Callback
}
