package loader

import javax.inject.Provider

/** The exercise loader the fill-the-gap module binds to its screen; its parts are taken from their providers when used. */
class ExerciseLoader(@JvmField val contextHolder: Provider<*>, @JvmField val userRepository: Provider<*>)
