package app.lambdas

import level.Level

/**
 * A row of the level list: the level, how much of it is done and whether the user learns it now.
 */
data class LevelItem(val level: Level, val progress: Int, val isCurrent: Boolean)

/**
 * A choice of a list: its value, the label shown and whether it is chosen.
 */
data class ListOption<T>(val value: T, val label: String, val isSelected: Boolean)
