/*
 * Handles a fetched banner response by wrapping its list in a ViewsSliderAdapter, attaching that
 * adapter to the fragment's pager, showing the pager and then starting the fragment's countdown
 * timer.
 */
package id.lanmerio.sp630.focus

import android.view.View
import id.lanmerio.sp630.services.DataBanner
import id.lanmerio.sp630.services.ResponseBanner

internal class ShowFetchedBanners(
    private val fragment: FocusHomeFragment
) : (ResponseBanner) -> Unit {
    /**
     * Same pager setup as ShowReloadedBanners, except that the banner placeholder is
     * neither stopped nor hidden here.
     */
    override fun invoke(response: ResponseBanner) {
        // response.data is cast to ArrayList, and taps go to OpenFetchedBannerInformasi.
        fragment.pagerAdapter = fragment.ViewsSliderAdapter(
            response.data as ArrayList<DataBanner>,
            OpenFetchedBannerInformasi(
                fragment
            )
        )
        fragment.viewPager.adapter = fragment.pagerAdapter
        fragment.viewPager.visibility = View.VISIBLE
        fragment.viewPager.clipToPadding = false
        fragment.viewPager.clipChildren = false
        // With clipping turned off, up to three pages on each side of the current one stay laid
        // out and can draw past the pager's padding.
        fragment.viewPager.offscreenPageLimit = 3
        // getChildAt returns null when the pager has no child, and setting overScrollMode on it
        // would then throw.
        fragment.viewPager.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
        fragment.countDownTimer.start()
    }
}
