/*
 * Pairs a numeric id with a name; data-class equality compares both.
 */
package id.lanmerio.sp630.services

data class DataWaSender(
    val id: Number,
    val name: String,
)
