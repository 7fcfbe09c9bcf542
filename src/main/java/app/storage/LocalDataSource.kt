/*
 * Declares suspending reads and writes of the locally stored user record, plus a non-suspending
 * observeUser that returns a ValueStream for one client id.
 */
package app.storage

import app.coroutines.blocking.ValueStream

import entities.UserEntity

/** Access to the locally stored user record. */
interface LocalDataSource {

    suspend fun updateCurrentLevel(level: Int): Any?

    fun observeUser(clientId: Long): ValueStream

    suspend fun updateSourceLanguageCode(code: String): Any?

    suspend fun getUser(): Any?

    suspend fun insertUser(user: UserEntity): Any?

    suspend fun updateUser(user: UserEntity): Any?

    suspend fun updateTargetLanguageCode(code: String): Any?

    suspend fun deleteUser(): Any?
}
