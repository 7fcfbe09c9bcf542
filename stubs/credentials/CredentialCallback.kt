// Names the shrunk credentials code uses for androidx.credentials' real callback and response types.
package credentials

import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.GetCredentialResponse

typealias CredentialCallback = CredentialManagerCallback<Any?, Any>

typealias CredentialResult = CreateCredentialResponse
typealias CredentialResponse = GetCredentialResponse

// Stand-in for the create controllers' callback accessor: the library keeps `callback` private, with no public getter.
fun callbackOf(controller: Any): CredentialCallback? {
    val field = controller.javaClass.getDeclaredField("callback")
    field.isAccessible = true
    @Suppress("UNCHECKED_CAST")
    return field.get(controller) as CredentialCallback?
}
