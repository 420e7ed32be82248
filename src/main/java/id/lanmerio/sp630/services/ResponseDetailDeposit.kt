/*
 * Response envelope with status, message and one DataHistoryDeposit record.
 */
package id.lanmerio.sp630.services

data class ResponseDetailDeposit(
    val status: Boolean,
    val message: String,
    val data: DataHistoryDeposit
)
