/*
 * Keeps a one-way boolean flag in the preferences DataStore: once set it stays true, and an unset
 * key reads as false.
 */
package appsettings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first

/** The app's own flags kept in the settings store. */
class AppSettingsRepository(private val dataStore: DataStore<Preferences>) {
    private val aiChatbotTooltipShown = booleanPreferencesKey("ai_chatbot_tooltip_shown")

    /**
     * first() takes the current snapshot and stops collecting, so this returns once rather than
     * following changes.
     */
    suspend fun isAiChatbotTooltipShown(): Boolean = dataStore.data.first()[aiChatbotTooltipShown] ?: false

    suspend fun updateAiChatbotTooltipShown() {
        // The edit is applied atomically, and nothing here sets the flag back to false.
        dataStore.edit { it[aiChatbotTooltipShown] = true }
    }
}
