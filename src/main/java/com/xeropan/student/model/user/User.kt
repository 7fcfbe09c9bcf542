package com.xeropan.student.model.user

import com.xeropan.student.model.core.LanguageRes
import com.xeropan.student.model.core.TargetLanguage

/** The signed-in learner. */
data class User(
    val id: String?,
    val currentLevel: Int,
    val sourceLanguage: TargetLanguage?,
    val targetLanguage: TargetLanguage?,
    val recommendedLesson: RecommendedLesson? = null
) {
    data class RecommendedLesson(val lessonId: Long)
}

/** The language that [code] names, as a target language of [user]. */
fun targetLanguageFor(user: User, code: String): TargetLanguage? =
    LanguageRes.fromCode(code)?.let { user.targetLanguage?.copy(languageRes = it) ?: TargetLanguage(it) }
