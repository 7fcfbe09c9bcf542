package app.base.errors

/** Authentication events of a view model; Forbidden sends the user back to sign in. */
sealed class AuthEvent {
    object Forbidden : AuthEvent()
}
