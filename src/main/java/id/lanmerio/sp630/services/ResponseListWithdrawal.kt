/*
 * Carries one page of DataWithdrawal items with the current page, page size, page URLs and the
 * from and to item positions.
 */
package id.lanmerio.sp630.services

data class ResponseListWithdrawal (
    val current_page:Number,
    val data : List<DataWithdrawal>,
    val first_page_url:String,
    val from: Number,
    val next_page_url:String?, // harus optional
    val path: String,
    val per_page:Number,
    val prev_page_url: String?, // harus optional
    val to : Number
)
