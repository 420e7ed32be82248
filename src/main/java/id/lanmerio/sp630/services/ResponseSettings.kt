/*
 * Wraps a status flag, a message and one DataSettings object, not a list.
 */
package id.lanmerio.sp630.services

data class ResponseSettings(
    val status: Boolean,
    val message: String,
    val data: DataSettings
)
