/*
 * A view model whose only own work is handing a Vibration to the injected DeviceVibrator; the rest
 * comes from BaseViewModelImpl.
 */
package app.ui.callbacks

import app.base.errors.BaseViewModelImpl
import core.ApplicationContextHolder
import haptics.DeviceVibrator
import haptics.Vibration
import user.UserRepository

class VibrationViewModel(
    crashlytics: ApplicationContextHolder,
    userRepository: UserRepository,
    private val vibrator: DeviceVibrator,
) : BaseViewModelImpl(crashlytics, userRepository) {

    fun vibrate(vibration: Vibration) = vibrator.vibrate(vibration)
}
