package common

import options.OptionsViewModel

/** A row click; index 4, the one the code creates, hands the row's item to the options view model. */
class IndexedAction(@JvmField val target: Any, @JvmField val index: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = (target as OptionsViewModel).onOptionClicked(item)
}
