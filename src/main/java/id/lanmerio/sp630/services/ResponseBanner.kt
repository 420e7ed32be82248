/*
 * Response envelope with a status flag, a message and DataBanner items.
 */
package id.lanmerio.sp630.services

data class ResponseBanner(
    val status: Boolean,
    val message: String,
    val data: List<DataBanner>,
)
