/*
 * Ignores the given message and hides the fragment's second placeholder view.
 */
package id.lanmerio.sp630.focus

import android.view.View

class HidePlaceholderPascabayar(private val fragment: FocusHomeFragment) : (String) -> Unit {
    override fun invoke(message: String) {
        fragment.placeholder2.visibility = View.GONE
    }
}
