/*
 * Keys ApiService's pending events, so each pair of event type and id holds one state.
 */
package analytics

import kotlin.reflect.KClass

data class PendingEventKey(val type: KClass<*>, val id: Any?)
