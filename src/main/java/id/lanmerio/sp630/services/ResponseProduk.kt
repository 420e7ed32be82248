/*
 * Wraps a status flag, a non-null message and a DataProduk list.
 */
package id.lanmerio.sp630.services

data class ResponseProduk(
    val status: Boolean,
    val message: String,
    val data: List<DataProduk>
)
