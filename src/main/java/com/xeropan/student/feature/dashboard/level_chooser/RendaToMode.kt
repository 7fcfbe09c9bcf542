package com.xeropan.student.feature.dashboard.level_chooser

import java.io.Serializable

/**
 * Why the level chooser is open: a first choice, or a change of the current level.
 */
sealed class RendaToMode : Serializable {
    data object SelectLevel : RendaToMode()
    data object ChangeLevel : RendaToMode()
}

sealed class RendaToEvent {
    data object Close : RendaToEvent()
}
