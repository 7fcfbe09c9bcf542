// Stand-in for Google sign-in (a sign-in service): refuses every sign-in unless a test grants an account.
package signin

object GoogleSignIn {
    /** The account a sign-in returns; only a test's own call sets it. */
    @Volatile
    var grantedAccount: String? = null

    fun signIn(): String = grantedAccount ?: throw SecurityException("Google sign-in refused")
}
