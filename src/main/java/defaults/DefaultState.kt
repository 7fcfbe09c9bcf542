/*
 * A sealed state type whose only case is the Empty object.
 */
package defaults

sealed class DefaultState {
    object Empty : DefaultState()
}
