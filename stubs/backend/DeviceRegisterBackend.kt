// Stand-in for the user backend's device-registration endpoint (a server): keeps registrations in memory.
package backend

import java.io.IOException

object DeviceRegisterBackend {
    private val devices = HashMap<String, Map<String, String>>()

    /** False while the server can't be reached. */
    @Volatile
    var reachable = true

    /** Stores [fields] for [deviceId]; true when the device was new. */
    @Synchronized
    fun register(deviceId: String, fields: Map<String, String>): Boolean {
        if (!reachable) throw IOException("device register backend unreachable")
        require(deviceId.isNotBlank()) { "deviceId is blank" }
        return devices.put(deviceId, fields) == null
    }

    @Synchronized
    fun registration(deviceId: String): Map<String, String>? = devices[deviceId]
}
