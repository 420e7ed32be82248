/*
 * Shows a fetched menu response in the fragment's second list: stops and hides placeholder2's
 * shimmer, shows recyclerView2, passes the items to adapter2 and redraws it.
 */
package id.lanmerio.sp630.focus

import android.view.View
import id.lanmerio.sp630.services.ResponseMenuHomeFocus

internal class ShowFetchedPascabayarMenu(
    private val fragment: FocusHomeFragment,
) : (ResponseMenuHomeFocus) -> Unit {

    override fun invoke(response: ResponseMenuHomeFocus) {
        fragment.placeholder2.stopShimmer()
        fragment.placeholder2.visibility = View.GONE
        fragment.recyclerView2.visibility = View.VISIBLE
        fragment.adapter2.addData(response.data)
        fragment.adapter2.notifyDataSetChanged()
    }
}
