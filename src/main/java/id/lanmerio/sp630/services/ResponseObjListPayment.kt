/*
 * Holds a status flag, a message that may be null, and a list of ResponsePayment entries.
 */
package id.lanmerio.sp630.services

data class ResponseObjListPayment(
    val status: Boolean,
    val message: String?,
    val data: List<ResponsePayment>
)
