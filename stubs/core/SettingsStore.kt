// Stand-in for an SDK's flag store over shared preferences.
package core

import android.content.SharedPreferences

class SettingsStore(@JvmField val preferences: SharedPreferences) {
    fun setFlag(key: String?, value: Boolean) = preferences.edit().putBoolean(key, value).apply()
}
