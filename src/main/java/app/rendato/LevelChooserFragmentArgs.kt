/*
 * Reads the required level-chooser mode from a navigation bundle and wraps it in a navigation-args
 * value.
 */
package app.rendato

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.navigation.BundleArguments
import com.xeropan.student.feature.dashboard.level_chooser.LevelChooserMode
import java.io.Serializable

data class LevelChooserFragmentArgs(val mode: LevelChooserMode) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LevelChooserFragmentArgs {
      // Three checks guard the result: a missing key, then a mode type that is neither Parcelable
      // nor Serializable, then a stored null, each failing with its own exception.
      if (!BundleArguments.contains(bundle, "bundle", LevelChooserFragmentArgs::class.java, "mode")) {
        throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
      }
      if (!Parcelable::class.java.isAssignableFrom(LevelChooserMode::class.java) &&
          !Serializable::class.java.isAssignableFrom(LevelChooserMode::class.java)) {
        throw UnsupportedOperationException(
          LevelChooserMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
        )
      }
      // The value is read untyped and then cast, so a non-null value of another type throws
      // ClassCastException.
      val mode = bundle.get("mode") as LevelChooserMode?
      if (mode == null) {
        throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
      }
      return LevelChooserFragmentArgs(mode)
    }
  }
}
