package app.usecase

import javax.inject.Provider

/** The exercise use case a screen's module binds to that screen; its parts are taken from their providers when used. */
class ExerciseUseCase(
    @JvmField val contextHolder: Provider<*>,
    @JvmField val userRepository: Provider<*>,
    @JvmField val progressRepository: Provider<*>,
    @JvmField val dispatcher: Provider<*>
)
