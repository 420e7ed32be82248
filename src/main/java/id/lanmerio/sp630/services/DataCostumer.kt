/*
 * Immutable record of one customer account.
 */
package id.lanmerio.sp630.services

/**
 * Number-typed fields accept any numeric subtype, such as Int or Double.
 */
data class DataCostumer(
    val id: Number,
    val role: String,
    val name: String,
    val phone: Number,
    val email: String,
    val balance: Number,
    val komisi: Number,
    val pin_trx: String,
    val status: String,
    val affiliate_id: Number,
    val account_verified_status: String
)
