package learnitems

sealed class LearnItem {
    abstract val id: Long

    // state 0 = not started, 1 = in progress, 2 = finished
    data class LessonItem(override val id: Long, val title: String, val state: Int, val animateIcon: Boolean) : LearnItem() {
        fun shouldAnimateIcon() = animateIcon
    }
}
