// Stand-in for Firebase's DefaultHeartBeatController (its constructor is private): holds what it needs to record heartbeats.
package heartbeat

import android.content.Context
import com.google.firebase.heartbeatinfo.HeartBeatConsumer
import com.google.firebase.inject.Provider
import com.google.firebase.platforminfo.UserAgentPublisher
import java.util.concurrent.Executor

class HeartbeatController(
    @JvmField val context: Context,
    @JvmField val persistenceKey: String,
    @JvmField val consumers: Set<HeartBeatConsumer>,
    @JvmField val publisher: Provider<UserAgentPublisher>,
    @JvmField val executor: Executor,
)
