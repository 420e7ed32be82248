/*
 * Copies the pager's selected position into currentPage, so the auto-slide timer continues from a
 * page the user swiped to.
 */
package id.lanmerio.sp630.focus

import androidx.viewpager2.widget.ViewPager2

class PageSelectionTracker(private val fragment: FocusHomeFragment) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        fragment.currentPage = position
    }
}
