/*
 * Wraps a status flag, a message and a single DataTrasferCheck value.
 */
package id.lanmerio.sp630.services

data class ResponseTrasferCheck(
    val status: Boolean,
    val message: String,
    val data: DataTrasferCheck,
)
