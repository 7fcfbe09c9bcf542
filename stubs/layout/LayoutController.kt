// Stand-in for an unidentified shrunk layout-pass queue (no public name): runs an entry's task and records the entry as done.
package layout

class LayoutQueue {
    class Entry
}

class LayoutController {
    val done = ArrayList<LayoutQueue.Entry?>()

    companion object {
        @JvmStatic
        fun process(controller: LayoutController?, entry: LayoutQueue.Entry?, task: Runnable?) {
            task?.run()
            controller?.done?.add(entry)
        }
    }
}
