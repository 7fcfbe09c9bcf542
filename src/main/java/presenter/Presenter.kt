package presenter

import app.ui.callbacks.FragmentAction2

/** Presents a screen's content once, when it is first asked for. */
class Presenter(private val content: () -> Any?) {
    val presented: Any? by lazy(FragmentAction2(this, 4) as () -> Any?)

    companion object {
        @JvmStatic
        fun present(presenter: Presenter): Any? = presenter.content()
    }
}
