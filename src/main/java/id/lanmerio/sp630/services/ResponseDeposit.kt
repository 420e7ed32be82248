/*
 * Response envelope with status, a nullable message and one DataDeposit.
 */
package id.lanmerio.sp630.services

data class ResponseDeposit(
    val status: Boolean,
    val message: String?,
    val data: DataDeposit
)
