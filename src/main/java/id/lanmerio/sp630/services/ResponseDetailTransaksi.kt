/*
 * Response envelope with status, message and one DataHistoryPrabayar record.
 */
package id.lanmerio.sp630.services

data class ResponseDetailTransaksi(
    val status: Boolean,
    val message: String,
    val data: DataHistoryPrabayar
)
