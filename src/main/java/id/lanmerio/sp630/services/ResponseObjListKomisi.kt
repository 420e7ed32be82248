/*
 * Pairs a status flag and message with a ResponseListKomisi payload.
 */
package id.lanmerio.sp630.services

data class ResponseObjListKomisi(
    val status: Boolean,
    val data: ResponseListKomisi,
    val message: String
)
