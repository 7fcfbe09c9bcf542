package com.xeropan.student.feature.dashboard.level_chooser

import java.io.Serializable

/**
 * Why the level chooser is open: a first choice, or a change of the current level.
 */
sealed class LevelChooserMode : Serializable {
    data object SelectLevel : LevelChooserMode()
    data object ChangeLevel : LevelChooserMode()
}

sealed class LevelChooserEvent {
    data object Close : LevelChooserEvent()
}
