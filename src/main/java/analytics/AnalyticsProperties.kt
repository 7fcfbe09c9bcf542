package analytics

/** The properties sent with a screen's analytics events; [isActive] while the screen is shown. */
data class AnalyticsProperties(val screen: String, val isActive: Boolean = false)
