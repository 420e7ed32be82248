/*
 * Passes the stored menu response to onSuccess once storage reports back, ignoring whether saving
 * succeeded.
 */
package id.lanmerio.sp630.focus

import id.lanmerio.sp630.services.ResponseMenuHomeFocus

class PrabayarSavedCallback(
    private val onSuccess: (ResponseMenuHomeFocus) -> Unit,
    private val focus: ResponseMenuHomeFocus
) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        onSuccess(focus)
    }
}
