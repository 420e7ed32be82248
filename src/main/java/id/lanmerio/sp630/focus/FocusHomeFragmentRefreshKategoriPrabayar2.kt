package id.lanmerio.sp630.focus

import android.view.View

internal class FocusHomeFragmentRefreshKategoriPrabayar2(
    private val fragment: FocusHomeFragment
) : (String) -> Unit {
    /**
     * On failure the message is ignored and only the placeholder is hidden.
     */
    override fun invoke(message: String) {
        fragment.placeholder.visibility = View.GONE
    }
}
