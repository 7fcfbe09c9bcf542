// Stand-in for media3's NetworkTypeObserver; its constructor and receiver are private.
package netutil

import android.telephony.TelephonyCallback
import android.telephony.TelephonyDisplayInfo
import java.util.concurrent.Executor

class NetworkMonitor(@JvmField val executor: Executor) {
    var networkType = 0
    val listeners = ArrayList<(Int) -> Unit>()

    fun updateNetworkType(type: Int) {
        networkType = type
        listeners.forEach { it(type) }
    }

    class ConnectivityCheck(@JvmField val monitor: NetworkMonitor)

    companion object {
        @JvmStatic
        fun executorOf(monitor: NetworkMonitor): Executor = monitor.executor
    }
}

// Reports type 10 when the display info overrides the network type (a 5G overlay), otherwise 5.
class NetworkTelephonyCallback(@JvmField val monitor: NetworkMonitor) : TelephonyCallback(), TelephonyCallback.DisplayInfoListener {
    override fun onDisplayInfoChanged(info: TelephonyDisplayInfo) {
        monitor.updateNetworkType(if (info.overrideNetworkType != 0) 10 else 5)
    }
}
