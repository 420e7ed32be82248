/*
 * Holds a response with a status flag, message text and a ListDataHistoryPrabayar payload.
 */
package id.lanmerio.sp630.services

data class ResponseHistoryPrabayar (
    val status: Boolean,
    val message: String,
    val data : ListDataHistoryPrabayar
)
