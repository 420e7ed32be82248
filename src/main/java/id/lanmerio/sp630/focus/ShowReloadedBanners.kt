/*
 * Handles a reloaded banner response: stops and hides the banner placeholder, builds a new pager
 * adapter from the fresh list, attaches it, shows the pager and starts the countdown timer.
 */
package id.lanmerio.sp630.focus

import android.view.View
import id.lanmerio.sp630.services.DataBanner
import id.lanmerio.sp630.services.ResponseBanner

internal class ShowReloadedBanners(
    private val fragment: FocusHomeFragment
) : (ResponseBanner) -> Unit {
    override fun invoke(response: ResponseBanner) {
        fragment.placeholderBanner.stopShimmer()
        fragment.placeholderBanner.visibility = View.GONE
        // The pager stays hidden while its adapter is replaced and is made visible again once the
        // new adapter is attached.
        fragment.viewPager.visibility = View.GONE
        // response.data is cast to ArrayList. Tapping a banner is handled by
        // OpenReloadedBannerInformasi.
        fragment.pagerAdapter = fragment.ViewsSliderAdapter(
            response.data as ArrayList<DataBanner>,
            OpenReloadedBannerInformasi(
                fragment
            )
        )
        fragment.viewPager.adapter = fragment.pagerAdapter
        fragment.viewPager.visibility = View.VISIBLE
        fragment.viewPager.clipToPadding = false
        fragment.viewPager.clipChildren = false
        fragment.viewPager.offscreenPageLimit = 3
        // getChildAt returns null when the pager has no child, and setting overScrollMode on it
        // would then throw.
        fragment.viewPager.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
        // The timer starts only after the new pages are in place.
        fragment.countDownTimer.start()
    }
}
