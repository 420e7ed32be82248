/*
 * Bundles a status flag and message with one ResponseListDownline payload.
 */
package id.lanmerio.sp630.services

data class ResponseObjListDownline(
    val status: Boolean,
    val data: ResponseListDownline,
    val message: String
)
