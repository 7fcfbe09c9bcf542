// Stand-in for a navigation library's controller and graph, whose default values are computed lazily.
package nav

class RouteController(private val default: () -> Any?) {
    companion object {
        @JvmStatic
        fun computeDefault(controller: RouteController): Any? = controller.default()
    }
}

class RouteGraph(private val default: () -> Any?) {
    companion object {
        @JvmStatic
        fun computeDefault(graph: RouteGraph): Any? = graph.default()
    }
}
