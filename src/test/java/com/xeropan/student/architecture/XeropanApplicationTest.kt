/*
 * Follows the launch through the application's dependency graph. The launcher intent names
 * SplashActivity, which gets the graph's navigator, starts MainActivity and finishes; MainActivity
 * gets the graph's view model factory and fragment injector and fills its main container.
 * assertSame compares identity, so each check fails if a screen got a separate instance.
 */
package com.xeropan.student.architecture

import com.xeropan.student.R
import com.xeropan.student.feature.main.MainActivity
import com.xeropan.student.feature.splash.SplashActivity
import feature.dashboard.Learner.idleUntil
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class XeropanApplicationTest {
    @Test
    fun launcherStartsFromTheApplicationGraphAndOpensTheInjectedMainScreen() {
        val app = RuntimeEnvironment.getApplication() as XeropanApplication
        val component = app.appComponent
        assertSame(component.dispatchingAndroidInjector(), app.androidInjector())

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        assertSame(component.navigator, splash.navigator)
        assertTrue(splash.isFinishing)

        val next = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // Identity with a fresh provider get() holds only if the factory is one shared instance in
        // the graph.
        assertSame(component.viewModelFactoryProvider.get(), main.viewModelFactory)
        assertSame(component.dispatchingAndroidInjector(), main.fragmentInjector)
        // The main fragment appears only after setup, so the test waits for it.
        idleUntil { main.supportFragmentManager.findFragmentById(R.id.main_container) != null }
        assertNotNull(main.supportFragmentManager.findFragmentById(R.id.main_container))
        // The graph is built once: the screens and the app share it.
        assertSame(component, app.appComponent)
    }
}
