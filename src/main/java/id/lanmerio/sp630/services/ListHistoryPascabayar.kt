/*
 * Holds one page of DataHistoryPascabayar records plus paging fields; next and previous page URLs
 * may be null.
 */
package id.lanmerio.sp630.services

data class ListHistoryPascabayar (
    val current_page: Number,
    val data: List<DataHistoryPascabayar>,
    val first_page_url: String,
    val from: Number,
    val next_page_url: String?,
    val path: String,
    val per_page: Number,
    val prev_page_url: String?,
)
