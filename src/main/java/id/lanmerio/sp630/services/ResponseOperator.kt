/*
 * Wraps a status flag and message around a list of DataOperator entries.
 */
package id.lanmerio.sp630.services

data class ResponseOperator(
    val status: Boolean,
    val message: String,
    val data: List<DataOperator>
)
