/*
 * Holds a DataTos list and a status flag, with no message field.
 */
package id.lanmerio.sp630.services

data class ResponseTos(
    val data: List<DataTos>,
    val status: Boolean
)
