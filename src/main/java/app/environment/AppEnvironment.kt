package app.environment

/** The build's environment; set the system property app.environment to another value for a development run. */
object AppEnvironment {
    fun isProduction() = System.getProperty("app.environment", "production") == "production"
}
