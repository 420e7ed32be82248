/*
 * A page of DataInfo items and paging fields; only the previous and next page URLs are nullable.
 */
package id.lanmerio.sp630.services

data class AppInfo(
    val current_page: Number,
    val data: List<DataInfo>,
    val first_page_url: String,
    val from: Number,
    val next_page_url: String?,
    val path: String,
    val per_page: Number,
    val prev_page_url: String?
)
