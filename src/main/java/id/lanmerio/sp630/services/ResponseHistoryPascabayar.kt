/*
 * Holds a response with a status flag, message text and a ListHistoryPascabayar payload.
 */
package id.lanmerio.sp630.services

data class ResponseHistoryPascabayar(
    val status: Boolean,
    val message: String,
    val data : ListHistoryPascabayar
)
