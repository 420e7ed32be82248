/*
 * Holds one deposit history record, pairing the requested, transferred and balance amounts with
 * its nested DataPayment.
 */
package id.lanmerio.sp630.services

/**
 * Only updated_by may be null. Amounts are typed Number, which has no arithmetic operators, so
 * callers convert them (for example with toLong()) before calculating.
 */
data class DataHistoryDeposit(
        val biaya_layanan: Number,
        val created_at: String,
        val customer_id: Number,
        val description: String,
        val expired_time: String,
        val id: Number,
        val nominal_request: Number,
        val nominal_transfer: Number,
        val payment: DataPayment,
        val payment_id: Number,
        val payment_number: String,
        val saldo_after: Number,
        val saldo_before: Number,
        val status: String,
        val unique_topup: Number,
        val updated_at: String,
        val updated_by: Number?)
