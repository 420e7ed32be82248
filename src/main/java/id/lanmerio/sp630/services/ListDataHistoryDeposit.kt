/*
 * Holds one page of DataHistoryDeposit items plus paging fields; only next_page_url is declared
 * nullable.
 */
package id.lanmerio.sp630.services

data class ListDataHistoryDeposit(
    val current_page: Number,
    val data: List<DataHistoryDeposit>,
    val first_page_url: String,
    val from: Number,
    val next_page_url: String?,
    val path: String,
    val per_page: Number,
    val prev_page_url: String,
    val to: Number
)
