package assistant

import androidx.annotation.ColorInt

/**
 * The look of the virtual assistant's avatar.
 */
enum class VirtualAssistantType(@ColorInt val color: Int) {
    BLUE(0xFF1E88E5.toInt())
}
