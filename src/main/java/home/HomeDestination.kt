/*
 * A navigation destination holder whose Route class carries no data.
 */
package home

object HomeDestination {
    class Route
}
