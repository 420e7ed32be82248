package id.lanmerio.sp630.services

/**
 * One row of a bill's detail: a label and its value, both shown as text.
 */
data class Tagihan(
    val key: String,
    val value: String,
)
