/*
 * Steps the fragment's banner pager forward every three seconds, then restarts itself, so sliding
 * continues until the timer is cancelled.
 */
package id.lanmerio.sp630.focus

import android.os.CountDownTimer

class AutoSlideTimer(private val fragment: FocusHomeFragment) :
    CountDownTimer(3000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        if (fragment.currentPage == fragment.pagerAdapter.itemCount) fragment.currentPage = 0
        // The post-increment shows the stored page and then stores the next one; with three pages,
        // a stored 3 first wraps to 0.
        fragment.viewPager.setCurrentItem(fragment.currentPage++, true)
        cancel()
        start()
    }
}
