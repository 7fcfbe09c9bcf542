package app.coroutines.blocking

import entities.UserEntity
import kotlinx.coroutines.flow.Flow

/** The stored user row as it changes: the current row first, then again after each write. */
class ValueStream(rows: Flow<UserEntity?>) : Flow<UserEntity?> by rows
