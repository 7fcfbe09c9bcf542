// Names the shrunk credentials code uses for androidx.credentials' callback and response types.
package credentials

import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.GetCredentialResponse

interface CredentialCallback : CredentialManagerCallback<Any?, Any>

typealias CredentialResult = CreateCredentialResponse
typealias CredentialResponse = GetCredentialResponse
