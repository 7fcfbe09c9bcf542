// Stand-in for Firebase's LibraryVersion (package-private in firebase-common): a library name and its version.
package versions

data class VersionInfo(val libraryName: String, val version: String)
