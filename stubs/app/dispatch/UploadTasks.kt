// Stand-in for datatransport's Uploader critical sections (private lambdas of Uploader): records uploaded events per backend.
package app.dispatch

import transport.TransportTarget

class UploadTasks {
    val uploaded = ArrayList<Any?>()

    companion object {
        @JvmStatic
        fun runForEvents(tasks: UploadTasks, events: Iterable<*>) {
            tasks.uploaded.addAll(events)
        }

        @JvmStatic
        fun runForContext(tasks: UploadTasks, target: TransportTarget): Any? =
            tasks.uploaded.count { target.accepts(it) }
    }
}
