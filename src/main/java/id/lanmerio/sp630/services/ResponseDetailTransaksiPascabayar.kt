/*
 * Holds a response with a status flag, message text and one DataHistoryPascabayar record.
 */
package id.lanmerio.sp630.services

data class ResponseDetailTransaksiPascabayar (
    val status: Boolean,
    val message: String,
    val data : DataHistoryPascabayar
)
