package com.xeropan.student.feature.dashboard.learning.lesson.streak.model

import java.io.Serializable

/**
 * The streak a finished lesson kept: its length in days and this week's days.
 */
data class EarnedStreak(val days: Int, val week: List<StreakItem>) : Serializable

/**
 * One mark of a streak row: a day's label and whether it was learnt on.
 */
data class StreakItem(val label: String, val isDone: Boolean) : Serializable
