/*
 * Same paging fields as the deposit list but carrying DataHistoryPrabayar items; next_page_url
 * alone may be null.
 */
package id.lanmerio.sp630.services

data class ListDataHistoryPrabayar(
    val current_page: Number,
    val data: List<DataHistoryPrabayar>,
    val first_page_url: String,
    val from: Number,
    val next_page_url: String?,
    val path: String,
    val per_page: Number,
    val prev_page_url: String,
    val to: Number
)
