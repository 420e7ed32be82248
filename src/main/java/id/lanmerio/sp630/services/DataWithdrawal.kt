/*
 * Holds one withdrawal record with nominal, komisi_before, komisi_after, customer_id and string
 * timestamps.
 */
package id.lanmerio.sp630.services

data class DataWithdrawal(
    val id: Number,
    val created_at: String,
    val customer_id: Number,
    val komisi_after: Number,
    val komisi_before: Number,
    val nominal: Number,
    val updated_at: String
)
