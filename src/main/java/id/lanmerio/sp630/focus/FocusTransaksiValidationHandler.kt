/*
 * Callback that shows a validation message under the input field and hides the inquiry loader.
 */
package id.lanmerio.sp630.focus

import android.view.View

internal class FocusTransaksiValidationHandler(
    private val activity: FocusTransaksiActivity,
) : (String) -> Unit {

    override fun invoke(message: String) {
        activity.txvnoPengisianValidation.visibility = View.VISIBLE
        activity.txvnoPengisianValidation.text = message
        activity.loadInquirt.visibility = View.GONE
    }
}
