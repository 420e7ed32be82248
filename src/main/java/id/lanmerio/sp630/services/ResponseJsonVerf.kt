/*
 * Holds a response with a status flag, message text and a DataCostumer payload.
 */
package id.lanmerio.sp630.services

data class ResponseJsonVerf (
    val status: Boolean,
    val message: String,
    val data : DataCostumer
)
