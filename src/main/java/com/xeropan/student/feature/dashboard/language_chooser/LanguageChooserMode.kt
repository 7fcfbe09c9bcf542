package com.xeropan.student.feature.dashboard.language_chooser

/**
 * Which of the user's languages is chosen: the one they speak, then the one they learn.
 */
enum class LanguageChooserMode { SOURCE_LANGUAGE, TARGET_LANGUAGE }

sealed class LanguageChooserEvent {
    /** The chooser opens again in [mode]. */
    data class Next(val mode: LanguageChooserMode) : LanguageChooserEvent()
    data object ChooseLevel : LanguageChooserEvent()
    data object Back : LanguageChooserEvent()
}
