package user

import app.storage.LocalDataSource
import app.storage.LocalDataSourceImpl
import com.xeropan.student.model.core.LanguageRes
import com.xeropan.student.model.core.TargetLanguage
import com.xeropan.student.model.user.User
import entities.UserEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withTimeoutOrNull
import userapi.UserApi

/** The signed-in user: kept in the local user table and refreshed from the user backend. */
class UserRepository @JvmOverloads constructor(
    private val localDataSource: LocalDataSource,
    private val api: UserApi = UserApi()
) {
    fun userFlow(): Flow<User?> = localDataSource.observeUser(LocalDataSourceImpl.CLIENT_ID).map { it?.toUser() }

    suspend fun getUser(): User = userFlow().first() ?: refreshUser().first()

    /** Fetches the user from the backend and stores it locally. */
    fun refreshUser(): Flow<User> = flow {
        val local = localDataSource.getUser() as UserEntity?
        val entity = api.getUser(local?.id).toEntity()
        localDataSource.insertUser(entity)
        emit(entity.toUser())
    }

    /** The local user, or the backend's when none is stored within [timeoutMilisec]; then every change. */
    fun getUserSource(timeoutMilisec: Int): Flow<User?> = flow {
        emit(withTimeoutOrNull(timeoutMilisec.toLong()) { userFlow().filterNotNull().first() } ?: refreshUser().first())
        emitAll(userFlow())
    }

    suspend fun updateTargetLanguage(language: TargetLanguage) {
        val code = language.languageRes.code
        api.updateUser(getUser().id, targetLanguageCode = code)
        localDataSource.updateTargetLanguageCode(code)
    }

    suspend fun updateSourceLanguage(language: TargetLanguage) {
        val code = language.languageRes.code
        api.updateUser(getUser().id, sourceLanguageCode = code)
        localDataSource.updateSourceLanguageCode(code)
    }

    suspend fun updateCurrentLevel(level: Int) {
        api.updateUser(getUser().id, currentLevel = level)
        localDataSource.updateCurrentLevel(level)
    }

    /** Deletes the account, which ends the session. */
    suspend fun deleteUser() {
        api.deleteUser(userFlow().first()?.id)
        localDataSource.deleteUser()
    }

    /** Signs the user out on this device: the stored user is removed, which ends the session. */
    suspend fun logout() {
        localDataSource.deleteUser()
    }

    /** Emits once no user is stored any more, i.e. the session has ended. */
    fun unauthorizedFlow(): Flow<Unit> = userFlow().filter { it == null }.map { }

    private fun UserApi.Account.toEntity() = UserEntity(
        id = id, currentLevel = currentLevel, sourceLanguageCode = sourceLanguageCode, targetLanguageCode = targetLanguageCode
    )

    private fun UserEntity.toUser() = User(id, currentLevel, language(sourceLanguageCode), language(targetLanguageCode))

    private fun language(code: String?) = LanguageRes.fromCode(code)?.let { TargetLanguage(it) }
}
