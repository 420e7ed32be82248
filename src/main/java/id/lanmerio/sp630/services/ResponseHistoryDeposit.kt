/*
 * Holds a response with a status flag, message text and a ListDataHistoryDeposit payload.
 */
package id.lanmerio.sp630.services

data class ResponseHistoryDeposit(
    val status: Boolean,
    val message: String,
    val data : ListDataHistoryDeposit
)
