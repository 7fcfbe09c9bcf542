package app.screen

import action.createActionFlow

sealed class ScreenEvent {
    object Triggered : ScreenEvent()
}

/** A screen's one-shot events, sent to the screen that hosts them. */
open class ScreenHost {
    val events = createActionFlow<ScreenEvent>()
}
