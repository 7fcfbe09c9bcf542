package app.progress

/**
 * UI state of a milestone.
 */
data class MilestoneUiState(
    val title: String,
    val isReached: Boolean,
    val playAnimation: Boolean
)
