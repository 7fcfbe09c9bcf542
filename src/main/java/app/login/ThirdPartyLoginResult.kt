package app.login

/** A third-party account to log in with. */
enum class ThirdPartyLoginResult {
    GOOGLE
}
