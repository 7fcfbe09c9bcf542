// Stand-in for an activity-internal posted runnable (obfuscated h_2): rebuilds the activity's menu.
package androidx.activity

class h_2(@JvmField val activity: ComponentActivity) {
    companion object {
        @JvmStatic
        fun a(runnable: h_2) = runnable.activity.invalidateMenu()
    }
}
