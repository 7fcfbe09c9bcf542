/*
 * Rebuilds the language chooser's navigation arguments from a Bundle, requiring a non-null
 * LanguageChooserMode under "mode" and throwing otherwise.
 */
package language.chooser.dashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.xeropan.student.feature.dashboard.language_chooser.LanguageChooserMode
import java.io.Serializable

data class LanguageChooserFragmentArgs(
  val mode: LanguageChooserMode
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): LanguageChooserFragmentArgs {
      // Setting the class loader first lets the bundle unparcel the mode with the app's own
      // classes.
      bundle.classLoader = LanguageChooserFragmentArgs::class.java.classLoader
      val __mode : LanguageChooserMode?
      if (bundle.containsKey("mode")) {
        if (Parcelable::class.java.isAssignableFrom(LanguageChooserMode::class.java) ||
            Serializable::class.java.isAssignableFrom(LanguageChooserMode::class.java)) {
          __mode = bundle.get("mode") as LanguageChooserMode?
        } else {
          throw UnsupportedOperationException(LanguageChooserMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but null is rejected separately from an absent key. Both cases
        // throw IllegalArgumentException, so the returned args always hold a mode.
        if (__mode == null) {
          throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
      }
      return LanguageChooserFragmentArgs(__mode)
    }
  }
}
