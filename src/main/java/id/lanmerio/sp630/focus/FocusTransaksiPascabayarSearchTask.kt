/*
 * Filters the activity's product list by name in the background, adding matches to newList.
 * Afterwards it shows the list and displays the first page of results.
 */
package id.lanmerio.sp630.focus

import android.view.View
import id.lanmerio.sp630.services.DataProdukPascabayar
import id.lanmerio.sp630.utils.FSBackgroundTask

class FocusTransaksiPascabayarSearchTask(
    private val activity: FocusTransaksiPascabayarActivity,
    private val text: String,
    private val newList: ArrayList<DataProdukPascabayar>,
) : FSBackgroundTask(activity) {

    override fun doInBackground() {
        for (data in activity.listProduct) {
            // Only the product name is lowercased; text is matched exactly as given.
            if (data.product_name.lowercase().contains(text, false)) {
                newList.add(data)
            }
        }
    }

    /**
     * The filtered list is set before showFirstPage runs.
     */
    override fun onPostExecute() {
        activity.recyclerView.visibility = View.VISIBLE
        activity.listProductToShow = newList
        activity.showFirstPage()
    }
}
