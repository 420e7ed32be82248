/*
 * Pairs a status flag and a message with a list of DataMenuHomeFocus entries.
 */
package id.lanmerio.sp630.services

data class ResponseMenuHomeFocus(
    val status: Boolean,
    val message: String,
    val data: List<DataMenuHomeFocus>
)
