// Stand-in for shrunk navigation-library lambdas (no public name): a controller's and a graph's lazily computed defaults.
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
