/*
 * Holds a navigation Route class that carries no data.
 */
package learning

object LearningDestination {
    class Route
}
