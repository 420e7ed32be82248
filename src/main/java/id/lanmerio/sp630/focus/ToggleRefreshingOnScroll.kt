/*
 * Calls toggleRefreshing with true only while the pager is idle, and with false while it is being
 * dragged or is settling.
 */
package id.lanmerio.sp630.focus

import androidx.viewpager2.widget.ViewPager2

class ToggleRefreshingOnScroll(private val fragment: FocusHomeFragment) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        fragment.toggleRefreshing(state == ViewPager2.SCROLL_STATE_IDLE)
    }
}
