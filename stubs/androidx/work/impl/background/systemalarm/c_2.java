// Stand-in for a WorkManager system-alarm internal (obfuscated c_2): b runs its queued commands.
package androidx.work.impl.background.systemalarm;

import java.util.ArrayDeque;
import java.util.Queue;

public class c_2 {
    public final Queue<Runnable> commands = new ArrayDeque<>();

    public static void b(c_2 dispatcher) {
        Runnable command;
        while ((command = dispatcher.commands.poll()) != null) command.run();
    }
}
