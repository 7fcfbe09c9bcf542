// Stand-in for Firebase's LibraryVersionComponent: a library name and its version.
package versions

import android.content.Context

class VersionComponent {
    fun interface Extractor {
        fun extract(context: Context): String
    }
}

data class VersionInfo(val libraryName: String, val version: String)
