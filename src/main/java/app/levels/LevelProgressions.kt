package app.levels

import app.lambdas.LevelItem
import backend.LessonsBackend
import com.xeropan.student.model.core.TargetLanguage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import level.Level
import user.UserRepository

/**
 * The user's progress in each level of a language.
 */
data class LevelProgressions(val levels: List<LevelItem>)

/**
 * Level progress from the lessons backend, for the stored user's current level.
 */
class LevelProgressionRepository @JvmOverloads constructor(
    private val userRepository: UserRepository,
    private val backend: LessonsBackend = LessonsBackend
) {
    /** Emits again whenever the stored user changes, e.g. their current level. */
    fun observeLevelProgressions(language: TargetLanguage): Flow<LevelProgressions> =
        userRepository.userFlow().filterNotNull().map { user ->
            val progress = backend.levelProgress(language.languageRes.code, user.currentLevel)
            LevelProgressions(progress.map { (level, percent) ->
                LevelItem(Level.fromValue(level), percent, level == user.currentLevel)
            })
        }
}
