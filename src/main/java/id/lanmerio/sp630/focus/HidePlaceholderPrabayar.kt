/*
 * Callback that hides the fragment's placeholder view when invoked; the message argument is never
 * read.
 */
package id.lanmerio.sp630.focus

import android.view.View

internal class HidePlaceholderPrabayar(
    private val fragment: FocusHomeFragment
) : (String) -> Unit {
    override fun invoke(message: String) {
        fragment.placeholder.visibility = View.GONE
    }
}
