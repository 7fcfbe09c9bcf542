/*
 * Defines fixed one-shot vibrations, as a duration in milliseconds and an amplitude up to 255, and
 * plays them through the system Vibrator.
 */
package haptics

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

sealed class Vibration(val millis: Long, val amplitude: Int)

object LightImpactVibration : Vibration(20L, 60)

object LongVibration : Vibration(400L, 255)

/** Vibrates the device through Android's [Vibrator]. */
class DeviceVibrator(context: Context) {
    private val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    fun vibrate(vibration: Vibration) {
        // VibrationEffect arrived in API 26. Older devices vibrate for the duration only, at the
        // default strength, so the amplitude is ignored there.
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(vibration.millis, vibration.amplitude))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(vibration.millis)
        }
    }
}
