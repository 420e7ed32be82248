/*
 * Pairs a status flag and a message with a list of DataHelpCenter entries.
 */
package id.lanmerio.sp630.services

data class ResponseObjHelpCenter(
    val status: Boolean,
    val data: List<DataHelpCenter>,
    val message: String
)
