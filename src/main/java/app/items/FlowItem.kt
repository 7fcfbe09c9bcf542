package app.items

/** A value of a flow; only targets pass FilterInstanceCollector. */
sealed class FlowItem {
    class Target(val value: Any?) : FlowItem()
}
