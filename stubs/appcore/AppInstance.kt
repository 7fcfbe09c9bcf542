// Stand-in for FirebaseApp: persistenceKey names the app's stored data.
package appcore

class AppInstance(@JvmField val name: String, @JvmField val applicationId: String) {
    fun persistenceKey(): String = "$name+$applicationId"
}
