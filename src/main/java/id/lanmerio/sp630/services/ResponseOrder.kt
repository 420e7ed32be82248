/*
 * Reports only a status flag and message, with no data payload.
 */
package id.lanmerio.sp630.services

data class ResponseOrder(
    val status: Boolean,
    val message: String
)
