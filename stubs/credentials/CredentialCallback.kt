// Stand-in for the create controllers' callback accessor: the library keeps `callback` private, with no public getter.
package credentials

import androidx.credentials.CredentialManagerCallback

fun callbackOf(controller: Any): CredentialManagerCallback<Any?, Any>? {
    val field = controller.javaClass.getDeclaredField("callback")
    field.isAccessible = true
    @Suppress("UNCHECKED_CAST")
    return field.get(controller) as CredentialManagerCallback<Any?, Any>?
}
