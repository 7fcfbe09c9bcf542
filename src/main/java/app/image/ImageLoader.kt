package app.image

import javax.inject.Provider

/** The image loading a screen's module binds to that screen; its parts are taken from their providers when used. */
class ImageLoader(
    @JvmField val contextHolder: Provider<*>,
    @JvmField val userRepository: Provider<*>,
    @JvmField val resourceProvider: Provider<*>,
    @JvmField val dispatcher: Provider<*>
)
