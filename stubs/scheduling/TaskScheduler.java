// Stand-in for an SDK task scheduler: runQueued runs its queued tasks in order.
package scheduling;

import java.util.ArrayDeque;
import java.util.Queue;

public class TaskScheduler {
    public final Queue<Runnable> queue = new ArrayDeque<>();

    public static void runQueued(TaskScheduler scheduler) {
        Runnable task;
        while ((task = scheduler.queue.poll()) != null) task.run();
    }
}
