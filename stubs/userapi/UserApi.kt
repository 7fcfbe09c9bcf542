// Stand-in for the user backend (a server): keeps the accounts on this machine and answers each request from them.
package userapi

import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class UserApi {
    data class Account(val id: String, val currentLevel: Int, val sourceLanguageCode: String?, val targetLanguageCode: String?)

    /** The account [id], or a new one in the device's language when the id is unknown or missing. */
    fun getUser(id: String?): Account {
        val key = id ?: UUID.randomUUID().toString()
        return accounts.getOrPut(key) { Account(key, 0, Locale.getDefault().language, null) }
    }

    /** Changes the fields the request names and answers with the stored account. */
    fun updateUser(id: String?, sourceLanguageCode: String? = null, targetLanguageCode: String? = null, currentLevel: Int? = null): Account {
        val account = getUser(id)
        return account.copy(
            sourceLanguageCode = sourceLanguageCode ?: account.sourceLanguageCode,
            targetLanguageCode = targetLanguageCode ?: account.targetLanguageCode,
            currentLevel = currentLevel ?: account.currentLevel
        ).also { accounts[it.id] = it }
    }

    fun deleteUser(id: String?) {
        id?.let { accounts.remove(it) }
    }

    companion object {
        private val accounts = ConcurrentHashMap<String, Account>()
    }
}
