/*
 * Ignores the message it receives, stops the banner shimmer and hides both the placeholder and the
 * pager.
 */
package id.lanmerio.sp630.focus

import android.view.View

class HidePlaceholderBanner(private val fragment: FocusHomeFragment) : (String) -> Unit {
    override fun invoke(message: String) {
        fragment.placeholderBanner.stopShimmer()
        fragment.placeholderBanner.visibility = View.GONE
        fragment.viewPager.visibility = View.GONE
    }
}
