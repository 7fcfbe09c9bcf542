/*
 * Builds view models from the application's view model factory and checks the timer's ticks and
 * the vibration helper against Robolectric's looper and vibrator shadows.
 */
package timer

import android.content.Context
import android.os.Vibrator
import app.ui.callbacks.VibrationViewModel
import com.xeropan.student.architecture.XeropanApplication
import haptics.LongVibration
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class TimerViewModelTest {
    private val app = RuntimeEnvironment.getApplication() as XeropanApplication
    private val factory = app.appComponent.viewModelFactoryProvider.get()

    @Test
    fun startedTimerTicksToItsObserver() {
        val viewModel = factory.create(TimerViewModel::class.java)
        viewModel.startTimer()
        // After 3.5 s of looper time the elapsed value reads 3000, so the half second in progress
        // is not counted.
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS)
        assertEquals(3000L, viewModel.elapsedMillis.value)
    }

    @Test
    fun vibrationUsesTheDeviceVibrator() {
        factory.create(VibrationViewModel::class.java).vibrate(LongVibration)
        val vibrator = shadowOf(app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        assertTrue(vibrator.isVibrating)
        // A LongVibration runs the device vibrator for 400 ms.
        assertEquals(400L, vibrator.milliseconds)
    }
}
