/*
 * Holds a response pairing a list of DataFaq entries with a status flag; unlike its neighbours, it
 * has no message field.
 */
package id.lanmerio.sp630.services

data class ResponseFaq (
    val data: List<DataFaq>,
    val status: Boolean
)
