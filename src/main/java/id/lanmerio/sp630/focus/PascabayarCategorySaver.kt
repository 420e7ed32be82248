/*
 * Saves a fetched menu response as JSON under the pascabayar product category, then hands the same
 * response to onSuccess through PascabayarSavedCallback once storage reports back.
 */
package id.lanmerio.sp630.focus

import com.google.gson.Gson

import id.lanmerio.sp630.services.ResponseMenuHomeFocus
import id.lanmerio.sp630.utils.FSHelpers

class PascabayarCategorySaver(
    private val fragment: FocusHomeFragment,
    private val onSuccess: (ResponseMenuHomeFocus) -> Unit
) : (ResponseMenuHomeFocus) -> Unit {
    override fun invoke(focus: ResponseMenuHomeFocus) {
        FSHelpers.saveKategoriProduk(
            fragment.requireActivity(),
            "pascabayar",
            Gson().toJson(focus),
            PascabayarSavedCallback(onSuccess, focus)
        )
    }
}
