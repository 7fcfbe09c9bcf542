package preferences

import android.content.Context
import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.File

/** Where a preferences DataStore keeps its file. */
object PreferenceHelper {
    fun dataFile(context: Context, name: String): File = context.preferencesDataStoreFile(name)
}
