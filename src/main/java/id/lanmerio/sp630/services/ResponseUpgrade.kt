/*
 * Holds a message string paired with a boolean status flag as one immutable value.
 */
package id.lanmerio.sp630.services

data class ResponseUpgrade (
    val message: String,
    val status: Boolean
)
