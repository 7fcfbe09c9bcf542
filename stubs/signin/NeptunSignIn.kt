// Stand-in for the Neptun sign-in service: refuses every token unless a test accepts one.
package signin

object NeptunSignIn {
    @Volatile
    var tokenAcceptedByTest: String? = null

    fun verify(token: String): Boolean {
        if (token != tokenAcceptedByTest) throw SecurityException("Neptun token refused")
        return true
    }
}
