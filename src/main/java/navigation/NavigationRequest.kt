package navigation

/** A request to navigate to [route]. */
class NavigationRequest(val route: Any?) {
    class Builder {
        private var route: Any? = null

        fun setRoute(route: Any) = apply { this.route = route }

        fun build() = NavigationRequest(route)
    }
}
