package id.lanmerio.sp630.focus

import com.google.gson.Gson
import id.lanmerio.sp630.services.ResponseMenuHomeFocus
import id.lanmerio.sp630.utils.FSHelpers

/**
 * Stores the menu response as JSON under the "prabayar" category, then passes onSuccess and the
 * original response on to the save callback.
 */
internal class PrabayarCategorySaver(
    private val fragment: FocusHomeFragment,
    private val onSuccess: (ResponseMenuHomeFocus) -> Unit
) : (ResponseMenuHomeFocus) -> Unit {
    override fun invoke(response: ResponseMenuHomeFocus) {
        // onSuccess is not called here; it is handed to PrabayarSavedCallback
        // along with the response.
        FSHelpers.saveKategoriProduk(
            fragment.requireActivity(),
            "prabayar",
            Gson().toJson(response),
            PrabayarSavedCallback(
                onSuccess,
                response
            )
        )
    }
}
