/*
 * Banner tap handler that opens the information entry named by the banner's information_id through
 * FocusActivity, skipping banners whose id is null or empty.
 */
package id.lanmerio.sp630.focus

import id.lanmerio.sp630.services.DataBanner

internal class OpenCachedBannerInformasi(
    private val fragment: FocusHomeFragment
) : (DataBanner) -> Unit {
    override fun invoke(response: DataBanner) {
        if (response.information_id != null && response.information_id != "") (fragment.activity as FocusActivity).movetoInformasi(
            response.information_id.toInt()
        )

    }
}
