package streakwidget

sealed class StreakWidgetAction {
    /** The widget's state may have changed: check it again. */
    object Refresh : StreakWidgetAction()
}
