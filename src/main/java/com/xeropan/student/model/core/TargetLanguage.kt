package com.xeropan.student.model.core

/** The languages the app teaches and speaks, by their ISO code. */
enum class LanguageRes(val code: String) {
    EN("en"), DE("de"), ES("es"), FR("fr"), HU("hu"), BG("bg"), TR("tr"), JA("ja");

    companion object {
        fun fromCode(code: String?) = entries.firstOrNull { it.code == code }
    }
}

/** A language with what the texts in it need to be shown. */
data class TargetLanguage(
    val languageRes: LanguageRes,
    val fontResources: List<Int> = emptyList(),
    val hunLettersSupport: Boolean = false
) {
    val parentLanguageRes: LanguageRes get() = languageRes
}
