/*
 * Vertical, non-reversed linear layout whose list never scrolls by itself, so its rows follow the
 * enclosing screen's scrolling.
 */
package id.lanmerio.sp630.focus

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class InfoTagihanLayoutManager (private val activity : FocusTransaksiPascabayarActivity) : LinearLayoutManager(activity, RecyclerView.VERTICAL, false) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
