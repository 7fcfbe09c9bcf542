package app.lambdas

/** Holds a choice list and its selected entry; the lazy values come from [choices]. */
class ComponentHelper(val choices: Pair<List<String>, String>?) {
    companion object {
        /** The choices, or a new empty list when there are none. */
        @JvmStatic
        fun createValue(helper: ComponentHelper): List<String> = helper.choices?.first ?: ArrayList()

        /** The selected choice, or null when there are no choices. */
        @JvmStatic
        fun computeValue(helper: ComponentHelper): String? = helper.choices?.second
    }
}
