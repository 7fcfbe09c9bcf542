/*
 * Builds the navigation directions for the language chooser's action back to itself, and puts the
 * chosen LanguageChooserMode into a fresh arguments Bundle under the key "mode".
 */
package language.chooser.dashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.xeropan.student.R
import com.xeropan.student.feature.dashboard.language_chooser.LanguageChooserMode
import java.io.Serializable

public data class ActionLanguageChooserFragmentSelf(
  public val mode: LanguageChooserMode
) : NavDirections {
  public override val actionId: Int = R.id.action_languageChooserFragment_self

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // The check looks at the declared class, not the value. Parcelable is tried first, then
      // Serializable, and a type that is neither makes every read of arguments throw.
      if (Parcelable::class.java.isAssignableFrom(LanguageChooserMode::class.java)) {
        result.putParcelable("mode", this.mode as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(LanguageChooserMode::class.java)) {
        result.putSerializable("mode", this.mode)
      } else {
        throw UnsupportedOperationException(LanguageChooserMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
