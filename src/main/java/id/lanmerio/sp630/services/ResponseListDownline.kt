/*
 * Holds one page of DataDownline items with its page number, page size, item range and page URLs.
 */
package id.lanmerio.sp630.services

data class ResponseListDownline (
    val current_page:Number,
    val data : List<DataDownline>,
    val first_page_url:String,
    val from: Number,
    val next_page_url:String?, // harus optional
    val path: String,
    val per_page:Number,
    val prev_page_url: String?, // harus optional
    val to : Number
)
