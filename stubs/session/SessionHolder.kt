// Stand-in for a screen-session library type: holds the session state and its settings value.
package session

class SessionHolder(@JvmField var current: State) {
    fun state(): State = current

    class State(private val settings: Setting) {
        fun settings(): Setting = settings
    }

    class Setting(private val value: Any?) {
        fun value(): Any? = value
    }
}
