/*
 * Immutable record of one history entry: balances before and after, fees, cashback, prices,
 * profit, and string identifiers and status.
 */
package id.lanmerio.sp630.services

/**
 * All numeric fields are typed Number, so the generated equals treats an Int 5 and a Double 5.0 as
 * different.
 */
data class DataHistoryPrabayar(
    val balance_after_trx: Number,
    val balance_before_trx: Number,
    val biaya_admin: Number,
    val cashback: Number,
    val created_at: String,
    val customer_id: Number,
    val destination: String,
    val id: Number,
    val message: String,
    val price:Number,
    val price_selling: Number,
    val product_id: String,
    val product_name: String,
    val profit: Number,
    val ref_id: String,
    val sender: String,
    val serial_number: String,
    val status: String,
    val updated_at: String,
    val vendor_id: String,
    val vendor_replay: String,
    val via: String
)
