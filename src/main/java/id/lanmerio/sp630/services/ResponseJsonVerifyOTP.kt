/*
 * Holds a response with a DataCostumer payload plus non-null access_token and session_id strings.
 */
package id.lanmerio.sp630.services

data class ResponseJsonVerifyOTP(
    val status: Boolean,
    val message: String,
    val data : DataCostumer,
    val access_token : String,
    val session_id : String
)
