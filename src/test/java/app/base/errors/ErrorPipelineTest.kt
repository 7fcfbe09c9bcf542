/*
 * Robolectric tests of the error pipeline behind BaseViewModelImpl: retry with backoff, grouping
 * of errors, reporting, and the actions attached to an emitted error. Each test collects a view
 * model's errorEvents into errors through collected. Probe launches one named request that throws
 * a chosen error, optionally configuring the error scope first. setUp makes Main an unconfined
 * test dispatcher and sets a system property. tearDown unlocks the global error mutex, clears the
 * active error groups and restores both settings.
 */
package app.base.errors

import app.coroutines.blocking.ValueStream
import app.storage.LocalDataSource
import app.storage.LocalDataSourceImpl
import com.xeropan.student.model.core.LanguageRes
import com.xeropan.student.network.error.ErrorInfo
import com.xeropan.student.network.error.XeropanApiError
import com.xeropan.student.network.error.XeropanServerError
import core.ApplicationContextHolder
import dbaccess.DatabaseAccess
import java.io.IOException
import java.lang.reflect.Proxy
import joinclass.JoinClassViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.advanceUntilIdle
import kotlinx.coroutines.test.currentTime
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import sqlitedb.Database
import user.UserRepository

@RunWith(RobolectricTestRunner::class)
class ErrorPipelineTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built on first use, after setUp has run, on a Robolectric database named errors.db.
     */
    private val users by lazy { UserRepository(LocalDataSourceImpl(DatabaseAccess(Database(app, "errors.db")))) }
    /**
     * One sink shared by every view model collected in a test, kept in emission order.
     */
    private val errors = mutableListOf<ErrorInfo>()

    private inner class Probe : BaseViewModelImpl(ApplicationContextHolder(app), users) {
        // configure runs on the scope before the named call, so groups, handlers and completion
        // callbacks are registered before the error is thrown.
        fun request(name: String, error: Throwable, configure: (ErrorProcessor.Scope) -> Unit = {}) =
            launch { configure(it); it.launch(name) { throw error } }
    }

    private fun <V : BaseViewModelImpl> TestScope.collected(vm: V) = vm.also {
        // The unconfined dispatcher on the test scheduler starts collecting at once.
        // backgroundScope cancels the collector when the test ends.
        backgroundScope.launch(UnconfinedTestDispatcher(testScheduler)) { vm.errorEvents.toList(errors) }
    }

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        System.setProperty("isRunningInErrorHandlingTest", "true")
    }

    @After
    fun tearDown() {
        // The global mutex passes to any waiter a failed test left behind.
        repeat(3) { unlockErrorMutex() }
        // The active groups are global, so clearing them keeps one test's queued errors out of the
        // next test.
        getActiveErrors().clear()
        System.clearProperty("isRunningInErrorHandlingTest")
        Dispatchers.resetMain()
    }

    @Test
    fun joinClassOfflineRetriesWithBackoffThenQueuesInNoConnectionGroup() = runTest {
        var attempts = 0
        // Every LocalDataSource call returns a stream that counts one attempt and then throws
        // IOException, so each read behaves as if the device were offline.
        val offline = Proxy.newProxyInstance(LocalDataSource::class.java.classLoader, arrayOf(LocalDataSource::class.java)) { _, _, _ ->
            ValueStream(flow { attempts++; throw IOException("offline") })
        } as LocalDataSource
        val vm = collected(JoinClassViewModel(ApplicationContextHolder(app), UserRepository(offline)))
        vm.onCodeEntered("ab12")
        vm.onJoinButtonClicked().join()
        // Virtual time must equal the four backoff waits between five attempts: 300 + 750 + 1150 +
        // 1850 = 4050 ms.
        assertEquals(300L + 750 + 1150 + 1850, currentTime)
        assertEquals(5, attempts)
        val error = errors.single()
        // The final IOException lands in noConnectionGroup, labelled with the name of the failing
        // call. Its extras carry the classroom teacher's name.
        assertEquals("noConnectionGroup" to "onJoinButtonClicked", error.group to error.label)
        assertEquals("Teacher AB", error.extras["CLASSROOM_TEACHER_NAME"])
        // The error must be logged exactly once under the tag ErrorReporter, with the call name as
        // the message and the IOException attached.
        val report = ShadowLog.getLogsForTag("ErrorReporter").single()
        assertEquals("onJoinButtonClicked", report.msg)
        assertTrue(report.throwable is IOException)
    }

    @Test
    fun languageMismatchSwitchesTargetLanguageAndForbiddenWaitsForSignOut() = runTest {
        val vm = collected(Probe())
        val auth = mutableListOf<AuthEvent>()
        backgroundScope.launch(UnconfinedTestDispatcher(testScheduler)) { vm.events.toList(auth) }
        // Makes sure a user is stored, so the language switch has a record to update.
        users.getUser()
        // A 409 that carries a language code must switch the stored user's target language, here
        // to DE.
        vm.request("getLesson", XeropanApiError(409, "de")).join()
        assertEquals(LanguageRes.DE, users.getUser().targetLanguage?.languageRes)

        val forbidden = vm.request("getProfile", XeropanApiError(403))
        // Waits 300 ms of real time on Default. A null result means the 403 request is still
        // suspended and no AuthEvent has been sent.
        assertNull(withContext(Dispatchers.Default) { withTimeoutOrNull(300) { forbidden.join() } })
        assertTrue(auth.isEmpty())
        // Removing the stored user ends the session. This must release the waiting 403 request,
        // which then emits Forbidden once.
        users.logout()
        forbidden.join()
        assertEquals(listOf(AuthEvent.Forbidden), auth)
    }

    @Test
    fun errorRaisedBeforeItsScreenCollectsWaitsForIt() = runTest {
        val vm = Probe()
        // The error is raised before anything collects errorEvents. It must still be delivered
        // once collection starts.
        vm.request("early", IllegalStateException("early"))
        collected(vm)
        advanceUntilIdle()
        assertEquals(listOf("early"), errors.map { it.label })
    }

    @Test
    fun groupEmitsFirstErrorOnceAndRetryRunsFallbacksNewestFirstThenUnlocks() = runTest {
        val vm = collected(Probe())
        val retried = mutableListOf<String>()
        fun fail(label: String, group: String) =
            vm.request(label, IllegalStateException(label)) { it.group(group); it.onError(label) { retried += label } }
        // Two failures of a in group g, one of b in g, and one of c in group h, all at virtual
        // time 0.
        fail("a", "g"); fail("a", "g"); fail("b", "g"); fail("c", "h")
        assertEquals(0L, currentTime)
        // Only the first error of g is emitted, and c in group h is held back until g unlocks.
        assertEquals(listOf("a"), errors.map { it.label })
        // The repeated a is not queued twice, so g holds a and b.
        assertEquals(listOf("a", "b"), getActiveErrors()["g"]!!.map { it.label })

        // Retrying runs the fallbacks newest first (b, then a). It then empties g and lets the
        // held c through.
        errors[0].unretriedAction()
        advanceUntilIdle()
        assertEquals(listOf("b", "a"), retried)
        assertTrue(getActiveErrors()["g"]!!.isEmpty())
        assertEquals(listOf("a", "c"), errors.map { it.label })
    }

    @Test
    fun reportHandsNewestErrorToItsHandlerAndDismissClearsUnlocksAndCompletes() = runTest {
        val vm = collected(Probe())
        val handled = mutableListOf<Throwable>()
        var completed = 0
        val newest = IllegalStateException("y")
        vm.request("x", IllegalStateException("x")) { it.group("r"); it.handle("x") { e -> handled += e }; it.onComplete { completed++ } }
        vm.request("y", newest) { it.group("r"); it.handle("y") { e -> handled += e } }
        // Only the newest error of group r, y, reaches its own handler. x's handler does not run,
        // and onComplete has not fired yet.
        errors.single().genericErrorCallbackAction()
        assertEquals(listOf<Throwable>(newest), handled)
        assertEquals(0, completed)

        // Dismissing runs onComplete once and empties group r.
        errors.single().chatbotLazyAction()
        assertEquals(1, completed)
        assertTrue(getActiveErrors()["r"]!!.isEmpty())
        // A 503 is retried with the same backoff as the offline case, 4050 ms in total, before it
        // is emitted. The earlier steps took no virtual time.
        vm.request("z", XeropanServerError(503))
        advanceUntilIdle()
        assertEquals(300L + 750 + 1150 + 1850, currentTime)
        assertEquals("z", errors.last().label)

        // A request that succeeds still runs onComplete, at once.
        vm.launch { it.onComplete { completed++ }; it.launch("ok") {} }
        assertEquals(2, completed)
    }
}
