/*
 * Callback that takes one DataMenuHomeFocus item and opens FocusTransaksiPascabayarActivity for
 * it. It builds an explicit intent carrying the item's fields and starts it through the fragment.
 */
package id.lanmerio.sp630.focus

import android.content.Intent
import id.lanmerio.sp630.services.DataMenuHomeFocus

internal class OpenPascabayarTransaksi(
    private val fragment: FocusHomeFragment
) : (DataMenuHomeFocus) -> Unit {
    /**
     * Opens FocusTransaksiPascabayarActivity. Unlike OpenPrabayarTransaksi, withPrefix is
     * always the fixed value "pascabayar".
     */
    override fun invoke(response: DataMenuHomeFocus) {

        val intent = Intent(
            fragment.activity,
            FocusTransaksiPascabayarActivity::class.java
        )
        // id and product_name are copied from the item and read by the target under the keys id
        // and productName.
        intent.putExtra("id", response.id)
        intent.putExtra("productName", response.product_name)
        intent.putExtra("withPrefix", "pascabayar")
        fragment.startActivity(intent)
    }
}
