/*
 * Immutable record of one deposit, with its amounts, balances before and after, status and
 * timestamps.
 */
package id.lanmerio.sp630.services

/**
 * Only updated_by may be null; all other fields are required at construction.
 */
data class DataDeposit(
    val id: Number,
    val payment_id: Number,
    val biaya_layanan: Number,
    val created_at: String,
    val customer_id: Number,
    val description: String,
    val expired_time: String,
    val nominal_request: Number,
    val nominal_transfer: Number,
    val payment_number: String,
    val saldo_after: Number,
    val saldo_before: Number,
    val status: String,
    val unique_topup: Number,
    val updated_at: String,
    val updated_by: String?
)
