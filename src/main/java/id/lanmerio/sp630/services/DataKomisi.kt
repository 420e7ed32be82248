/*
 * Immutable commission record holding non-null amounts, type, description and string timestamps.
 */
package id.lanmerio.sp630.services

data class DataKomisi(
    val id: Number,
    val created_at: String,
    val created_by: Number,
    val customer_id: Number,
    val description: String,
    val komisi: Number,
    val nominal: Number,
    val type: String,
    val updated_at: String
)
