/*
 * Wraps a single DataBill with a status flag, and unlike the neighbouring responses it has no
 * message.
 */
package id.lanmerio.sp630.services

data class ResponseObjCheckBiil(
    val data: DataBill,
    val status: Boolean
)
