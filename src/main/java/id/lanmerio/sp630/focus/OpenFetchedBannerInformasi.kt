package id.lanmerio.sp630.focus

import id.lanmerio.sp630.services.DataBanner

internal class OpenFetchedBannerInformasi(
    private val fragment: FocusHomeFragment
) : (DataBanner) -> Unit {
    /**
     * Banners with a null or empty information_id do nothing when tapped. Others open that
     * information entry by its numeric id.
     */
    override fun invoke(databanner: DataBanner) {
        if (databanner.information_id != null && databanner.information_id != "") {
            (fragment.activity as FocusActivity).movetoInformasi(
                databanner.information_id.toInt()
            )
        }
    }
}
