/*
 * Groups a boolean status, a message and a list of DataWaSender entries.
 */
package id.lanmerio.sp630.services

data class ResponseWASender(
    val status: Boolean,
    val message: String,
    val data: List<DataWaSender>
)
