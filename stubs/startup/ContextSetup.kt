// Stand-in for an SDK's start-up step: keeps the application context and its configuration.
package startup

import android.content.Context
import util.ContextConfig

object ContextSetup {
    var context: Context? = null
    var config: ContextConfig? = null

    @JvmStatic
    fun setUp(context: Context, config: ContextConfig) {
        this.context = context.applicationContext ?: context
        this.config = config
    }
}
