// Stand-in for fragment's default special-effects internals (obfuscated b_2): g_2 is a transition
// effect over its operations' infos (h_2).
package androidx.fragment.app

class b_2 {
    class h_2(@JvmField val operation: K_2.c_2) {
        fun a(): K_2.c_2 = operation
    }

    class g_2(@JvmField val infos: List<h_2>) {
        fun o(): List<h_2> = infos
    }
}
