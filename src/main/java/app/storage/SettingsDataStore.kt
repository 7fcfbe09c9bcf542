package app.storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import app.lambdas.DispatchingFunction0
import app.speech.ActionFunction
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The app's settings file; a corrupted one is replaced with empty preferences. One per process. */
@JvmOverloads
fun createSettingsDataStore(
    context: Context,
    scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
): DataStore<Preferences> = PreferenceDataStoreFactory.create(
    corruptionHandler = ReplaceFileCorruptionHandler { ActionFunction(8).invoke(it) as Preferences },
    scope = scope,
    produceFile = { DispatchingFunction0(context, 4).invoke() as File },
)
