// Stand-in for the institutions' public-administration sign-in (a sign-in service): refuses every code unless a test accepts one.
package signin

object InstitutionSignIn {
    /** The code a sign-in accepts; only a test's own call sets it. */
    @Volatile
    var codeAcceptedByTest: String? = null

    /** The address of the login page that an accepted [code] goes on to. */
    fun loginPage(code: String): String {
        if (code != codeAcceptedByTest) throw SecurityException("Institution code refused")
        return "https://login.example.org/institution?code=$code"
    }
}
