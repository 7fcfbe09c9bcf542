// Stand-in for Firebase's DefaultHeartBeatController: holds what it needs to record heartbeats.
package heartbeat

import android.content.Context
import platforminfo.AgentPublisher
import java.util.concurrent.Executor
import javax.inject.Provider

interface HeartbeatConsumer

class HeartbeatController(
    @JvmField val context: Context,
    @JvmField val persistenceKey: String,
    @JvmField val consumers: Set<HeartbeatConsumer>,
    @JvmField val publisher: Provider<AgentPublisher>,
    @JvmField val executor: Executor,
)
