// Stand-in for media3's TransferListener as a marker; the code implements none of its members.
package datasource

interface TransferTracker {
    interface Callback
}
