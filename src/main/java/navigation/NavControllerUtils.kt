package navigation

import androidx.navigation.NavController
import androidx.navigation.NavDirections

object NavControllerUtils {
    /** Navigates unless the current destination has no such action, e.g. after a double tap already left it. */
    fun navigateSafely(navController: NavController, directions: NavDirections) {
        if (navController.currentDestination?.getAction(directions.actionId) != null) navController.navigate(directions)
    }
}
