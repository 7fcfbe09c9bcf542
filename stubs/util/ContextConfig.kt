// Stand-in for an SDK start-up configuration that ContextSetup applies to a context.
package util

class ContextConfig(@JvmField val values: Map<String, Any?> = emptyMap())
