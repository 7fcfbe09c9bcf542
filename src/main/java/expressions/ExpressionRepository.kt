/*
 * Loads the stored user's expression modules from the learning backend, once for each collection
 * of the flow. Each module becomes a Module row paired with its expressions, and every expression
 * is tagged with its module's id.
 */
package expressions

import backend.LearningBackend
import com.xeropan.student.model.learning.expression.Expression
import expressionlist.ExpressionListItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import user.UserRepository

/** The expressions the learner met, by module, from the learning backend for the stored user. */
class ExpressionRepository(private val userRepository: UserRepository, private val backend: LearningBackend = LearningBackend) {
    fun expressionModules(): Flow<List<Pair<ExpressionListItem.Module, List<Expression>>>> = flow {
        val user = userRepository.getUser()
        // A missing language falls back to the code "en". Failures from getUser or the backend
        // reach the collector.
        val modules = backend.expressionModules(
            user.targetLanguage?.languageRes?.code ?: "en", user.sourceLanguage?.languageRes?.code ?: "en", user.currentLevel
        )
        emit(modules.map { module ->
            ExpressionListItem.Module(module.id, module.title, module.lessonId) to
                module.expressions.map { Expression(it.id, it.text, it.translation, module.id) }
        })
    }
}
