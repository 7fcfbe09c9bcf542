// Stand-in for datatransport's TransportContext as the UploadTasks stand-in reads it: the backend an event is sent to.
package transport

class TransportTarget(@JvmField val backendName: String) {
    fun accepts(event: Any?): Boolean = event.toString().startsWith(backendName)
}
