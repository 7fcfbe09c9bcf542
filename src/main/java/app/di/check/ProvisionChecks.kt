package app.di.check

import dagger.internal.Preconditions

object ProvisionChecks {
    /** Fails at once when a module hands in no instance, as a provision method may not return null. */
    @JvmStatic
    fun <T> checkProvided(instance: T): T = Preconditions.checkNotNullFromProvides(instance)
}
