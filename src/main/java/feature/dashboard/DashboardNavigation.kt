/*
 * Navigation requests the dashboard view model sends its screen.
 */
package feature.dashboard

sealed class DashboardNavigation {
    data object ClassroomTab : DashboardNavigation()
}
