/*
 * Callback for a reloaded menu response: it stops and hides the fragment's second shimmer
 * placeholder and shows the second list. It then replaces that list's rows with the response data.
 */
package id.lanmerio.sp630.focus

import android.view.View
import id.lanmerio.sp630.services.ResponseMenuHomeFocus

internal class ShowReloadedPascabayarMenu(
    private val fragment: FocusHomeFragment
) : (ResponseMenuHomeFocus) -> Unit {
    override fun invoke(response: ResponseMenuHomeFocus) {
        fragment.placeholder2.stopShimmer()
        fragment.placeholder2.visibility = View.GONE
        fragment.recyclerView2.visibility = View.VISIBLE
        fragment.adapter2.addData(response.data)
        fragment.adapter2.notifyDataSetChanged()
    }
}
