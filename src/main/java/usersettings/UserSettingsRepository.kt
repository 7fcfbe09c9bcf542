/*
 * Reads and writes boolean flags in a Preferences DataStore. The named keys are one-time markers
 * that are only ever set to true. isFlagSet, flagFlow and updateFlag accept any key name. A key
 * that was never written reads as false, so every marker starts unset.
 */
package usersettings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/** The user's settings kept in the app's settings store. */
class UserSettingsRepository(private val dataStore: DataStore<Preferences>) {
    private val chatbotTutorialFinished = booleanPreferencesKey("chatbot_tutorial_finished")

    /**
     * first() takes a single snapshot of the store, so later changes are not seen by this call.
     */
    suspend fun isChatbotTutorialFinished(): Boolean = dataStore.data.first()[chatbotTutorialFinished] ?: false

    suspend fun updateChatbotTutorialFinished() {
        // edit applies the change as one atomic read-modify-write in the store.
        dataStore.edit { it[chatbotTutorialFinished] = true }
    }

    private val streakWidgetSalesIntroShown = booleanPreferencesKey("streak_widget_sales_intro_shown")

    suspend fun updateStreakWidgetSalesIntroShown() {
        dataStore.edit { it[streakWidgetSalesIntroShown] = true }
    }

    private val profileSettingsTooltipFlowShown = booleanPreferencesKey("profile_settings_tooltip_flow_shown")

    suspend fun updateProfileSettingsTooltipFlowShown() {
        dataStore.edit { it[profileSettingsTooltipFlowShown] = true }
    }

    private val validationSheetDraggingTooltipShown = booleanPreferencesKey("validation_sheet_dragging_tooltip_shown")

    suspend fun updateValidationSheetDraggingTooltipShown() {
        dataStore.edit { it[validationSheetDraggingTooltipShown] = true }
    }

    suspend fun isFlagSet(key: String): Boolean = flagFlow(key).first()

    /**
     * Builds the key from the name on every call. Keys with the same name and type address the
     * same entry, so flagFlow("chatbot_tutorial_finished") emits the same value that
     * isChatbotTutorialFinished reads. It emits again on every later change.
     */
    fun flagFlow(key: String): Flow<Boolean> = dataStore.data.map { it[booleanPreferencesKey(key)] ?: false }

    /**
     * value defaults to true, like the fixed markers. Passing false stores false, which reads the
     * same as an unset flag.
     */
    suspend fun updateFlag(key: String, value: Boolean = true) {
        dataStore.edit { it[booleanPreferencesKey(key)] = value }
    }
}
