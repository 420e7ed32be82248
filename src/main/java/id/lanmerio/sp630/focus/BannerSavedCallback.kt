/*
 * Forwards the banner to onSuccess once storage reports back, whatever the saved flag says.
 */
package id.lanmerio.sp630.focus

import id.lanmerio.sp630.services.ResponseBanner

class BannerSavedCallback(
    private val onSuccess: (ResponseBanner) -> Unit,
    private val banner: ResponseBanner
) : (Boolean) -> Unit {
    override fun invoke(saved: Boolean) {
        onSuccess(banner)
    }
}
