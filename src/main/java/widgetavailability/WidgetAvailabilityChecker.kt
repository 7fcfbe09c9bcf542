package widgetavailability

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Build
import dagger.internal.Factory
import javax.inject.Provider

/** Tells whether the launcher lets the app pin a widget to the home screen. */
class WidgetAvailabilityChecker(private val context: Context) {
    fun isAvailable(): Boolean =
        Build.VERSION.SDK_INT >= 26 && AppWidgetManager.getInstance(context).isRequestPinAppWidgetSupported
}

class WidgetAvailabilityCheckerFactory(private val contextProvider: Provider<Context>) : Factory<WidgetAvailabilityChecker> {
    override fun get() = WidgetAvailabilityChecker(contextProvider.get())
}
