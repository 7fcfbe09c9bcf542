package com.xeropan.student.feature.choice_dialog

/** The answers a choice dialog hands back to the screen that opened it. */
enum class Choice {
    STAY_IN_LESSON,
    LEAVE_LESSON,
    CHANGE_B2C_PROFILE,
    CANCEL_B2C_PROFILE_CHANGE,
    DISMISS_PUSH_NOTIFICATIONS,
}
