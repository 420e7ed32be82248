/*
 * Passes the pascabayar response to onSuccess when storage reports back, regardless of the saved
 * flag.
 */
package id.lanmerio.sp630.focus

import id.lanmerio.sp630.services.ResponseMenuHomeFocus

class PascabayarSavedCallback(
    private val onSuccess: (ResponseMenuHomeFocus) -> Unit,
    private val focus: ResponseMenuHomeFocus
) : (Boolean) -> Unit {
    override fun invoke(saved: Boolean) {
        onSuccess(focus)
    }
}
