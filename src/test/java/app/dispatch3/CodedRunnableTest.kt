/*
 * Checks that running CodedRunnable with kind 6 on a password-creation controller depends on that
 * controller's pending request. Before invokePlayServices it fails on an unset lateinit property;
 * afterwards it reports exactly one CreateCredentialUnknownException to the request's callback.
 * The file-level suppression lets the test reach library members that are not public.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.dispatch3

import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CreatePasswordRequest
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialUnknownException
import androidx.credentials.playservices.controllers.CreatePassword.CredentialProviderCreatePasswordController
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CodedRunnableTest {
    @Test
    fun failedSelectorLaunchReachesTheRequestCallback() {
        val controller = CredentialProviderCreatePasswordController(RuntimeEnvironment.getApplication())
        assertThrows(UninitializedPropertyAccessException::class.java) { CodedRunnable(controller, 6).run() }
        val errors = ArrayList<CreateCredentialException>()
        val callback = object : CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> {
            override fun onResult(result: CreateCredentialResponse) {}
            override fun onError(e: CreateCredentialException) { errors.add(e) }
        }
        // The executor runs each callback inline, so errors are already in the list when the call
        // returns.
        controller.invokePlayServices(CreatePasswordRequest("id", "pw"), callback, { it.run() }, null)
        // Drops whatever invokePlayServices itself reported, so only the run's error is counted.
        errors.clear()
        CodedRunnable(controller, 6).run()
        assertTrue(errors.single() is CreateCredentialUnknownException)
    }
}
