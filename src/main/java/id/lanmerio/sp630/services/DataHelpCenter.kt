/*
 * Holds one immutable help-center entry; only url_redirect may be null.
 */
package id.lanmerio.sp630.services

data class DataHelpCenter(
    val created_at: String,
    val id: Number,
    val id_number: String,
    val name: String,
    val updated_at: String,
    val updated_by: String,
    val url_redirect: String?
)
