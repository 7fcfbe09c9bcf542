package com.xeropan.student.feature.deeplink.model

/** An action a deep link asks the app to take. */
sealed class DeeplinkAction : java.io.Serializable {
    data class DktRedirect(val url: String) : DeeplinkAction()

    data class ScreenLink(val screen: String) : DeeplinkAction()

    data class ContentLink(val lessonId: Long) : DeeplinkAction()

    data class LevelLink(val level: Int) : DeeplinkAction()

    object StatusCheck : DeeplinkAction()

    object None : DeeplinkAction()
}
