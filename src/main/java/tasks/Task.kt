package tasks

import com.google.android.gms.tasks.OnCompleteListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/** A unit of work known by its id. */
class Task private constructor(val id: String?) {
    class Builder {
        private var id: String? = null

        fun setId(id: String) = apply { this.id = id }

        fun build() = Task(id)
    }

    companion object {
        @JvmStatic
        fun lazyKey(task: Task): String = task.id.orEmpty()

        @JvmStatic
        fun lazyValue(task: Task): Any? = task.id
    }
}

fun interface TaskCallback {
    operator fun invoke()
}

class TaskInput(val value: Any?)

class TaskRunner {
    /** Runs its work on each input it is given. */
    class Session(private val work: (TaskInput) -> Any?) {
        companion object {
            @JvmStatic
            fun run(session: Session, input: TaskInput): Any? = session.work(input)
        }
    }
}

/** The non-null values of [source] (kind 2, the only kind used). */
class DelayedTask<T : Any>(source: Flow<T?>, kind: Int) : Flow<T> by source.filterNotNull()

/** Completion of a Play task whose outcome needs no handling, such as the review flow (kind 12). */
class TaskListener<T>(private val kind: Int) : OnCompleteListener<T> {
    override fun onComplete(task: com.google.android.gms.tasks.Task<T>) = Unit
}
