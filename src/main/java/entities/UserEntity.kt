package entities

/** The row of table `user`; the app keeps one, under clientId 100. */
data class UserEntity(
    val clientId: Long = 100L,
    val id: String? = null,
    val currentLevel: Int = 0,
    val sourceLanguageCode: String? = null,
    val targetLanguageCode: String? = null,
)
