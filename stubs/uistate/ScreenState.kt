// Stand-in for a screen-state library type: whether the screen is being restored, and its settings value.
package uistate

data class ScreenState(val restoring: Boolean = false, val settings: Any? = null)
