/*
 * Takes the same steps as ShowFetchedPrabayarMenu: stops and hides the placeholder shimmer, shows
 * recyclerView, passes the reloaded items to adapter and redraws the list.
 */
package id.lanmerio.sp630.focus

import android.view.View
import id.lanmerio.sp630.services.ResponseMenuHomeFocus

internal class ShowReloadedPrabayarMenu(
    private val fragment: FocusHomeFragment
) : (ResponseMenuHomeFocus) -> Unit {
    override fun invoke(response: ResponseMenuHomeFocus) {
        fragment.placeholder.stopShimmer()
        fragment.placeholder.visibility = View.GONE
        fragment.recyclerView.visibility = View.VISIBLE
        fragment.adapter.addData(response.data)
        fragment.adapter.notifyDataSetChanged()
    }
}
