/*
 * Holds a response whose payload sits under detail rather than data, typed as DetailRes.
 */
package id.lanmerio.sp630.services

data class ResponseJson (
    val status: Boolean,
    val message: String,
    val detail : DetailRes
)
