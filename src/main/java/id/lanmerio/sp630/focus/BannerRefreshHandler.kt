/*
 * Handles a fetched banner response: a non-empty list is saved as JSON through FSHelpers and then
 * passed to onSuccess, while an empty list stops the shimmer and hides both the placeholder and
 * the pager.
 */
package id.lanmerio.sp630.focus

import android.view.View

import com.google.gson.Gson

import id.lanmerio.sp630.services.ResponseBanner
import id.lanmerio.sp630.utils.FSHelpers

class BannerRefreshHandler(
    private val fragment: FocusHomeFragment,
    private val onSuccess: (ResponseBanner) -> Unit
) : (ResponseBanner) -> Unit {
    override fun invoke(banner: ResponseBanner) {
        if (banner.data.isNotEmpty()) {
            FSHelpers.saveBanner(
                fragment.requireActivity(),
                Gson().toJson(banner),
                BannerSavedCallback(onSuccess, banner)
            )
        } else {
            fragment.placeholderBanner.stopShimmer()
            fragment.placeholderBanner.visibility = View.GONE
            fragment.viewPager.visibility = View.GONE
        }
    }

}
