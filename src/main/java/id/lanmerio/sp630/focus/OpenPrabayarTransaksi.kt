/*
 * Menu item click handler that starts FocusTransaksiActivity for the tapped item, passing its id,
 * product name and withPrefix flag as intent extras.
 */
package id.lanmerio.sp630.focus

import android.content.Intent
import id.lanmerio.sp630.services.DataMenuHomeFocus

internal class OpenPrabayarTransaksi(
    private val fragment: FocusHomeFragment
) : (DataMenuHomeFocus) -> Unit {
    override fun invoke(response: DataMenuHomeFocus) {
        val intent = Intent(
            fragment.activity,
            FocusTransaksiActivity::class.java
        )
        // The receiving activity looks these extras up by key, so renaming a key here breaks that
        // lookup.
        intent.putExtra("id", response.id)
        intent.putExtra("productName", response.product_name)
        intent.putExtra("withPrefix", response.withPrefix)
        fragment.startActivity(intent)
    }
}
