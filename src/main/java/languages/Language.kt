package languages

import backend.LessonsBackend
import com.xeropan.student.model.core.LanguageRes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import user.UserRepository

/**
 * A row of the language chooser.
 */
data class Language(val languageRes: LanguageRes, val isSelected: Boolean)

/**
 * The percent of the course done in each language, by language code.
 */
data class LanguageProgress(val percentByLanguage: Map<String, Int>)

/**
 * The languages the lessons backend teaches and the stored user's progress in them.
 */
class LanguageRepository @JvmOverloads constructor(
    private val userRepository: UserRepository,
    private val backend: LessonsBackend = LessonsBackend
) {
    fun taughtLanguages(): List<LanguageRes> = backend.languages.mapNotNull { LanguageRes.fromCode(it) }

    /** Emits again whenever the stored user changes. */
    fun languageFlow(): Flow<LanguageProgress> = userRepository.userFlow().filterNotNull().map { user ->
        LanguageProgress(backend.languageProgress(user.targetLanguage?.languageRes?.code, user.currentLevel))
    }
}
