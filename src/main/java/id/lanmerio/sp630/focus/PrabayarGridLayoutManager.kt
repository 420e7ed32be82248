/*
 * Four-column grid layout manager whose canScrollVertically returns false, so the grid never
 * scrolls vertically.
 */
package id.lanmerio.sp630.focus

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager

class PrabayarGridLayoutManager internal constructor(activity: FragmentActivity?) :
    GridLayoutManager(activity, 4) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
