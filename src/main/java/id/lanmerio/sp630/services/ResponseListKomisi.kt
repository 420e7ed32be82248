/*
 * Wraps one page of DataKomisi items together with its page number, page size, from and to range
 * and page URLs.
 */
package id.lanmerio.sp630.services

data class ResponseListKomisi (
    val current_page:Number,
    val data : List<DataKomisi>,
    val first_page_url:String,
    val from: Number,
    val next_page_url:String?, // harus optional
    val path: String,
    val per_page:Number,
    val prev_page_url: String?, // harus optional
    val to : Number
)
