package app.base

/**
 * A list item with a stable id, for diffing.
 */
interface Identifiable {
    val id: String
}
