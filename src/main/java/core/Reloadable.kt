package core

/** A screen state that can be loaded again. */
interface Reloadable {
    fun reload()
}
